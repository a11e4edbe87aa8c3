#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (target/classes; androidx.test:monitor's on the test
# class path), runs Debian's aapt to make R for the app and every library package and the
# resource package that Robolectric reads, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1
target=$2
fwres=/usr/share/android-framework-res/framework-res.apk
work=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$gen"
res=()
pkgs=(morxander.editcard)
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  dest=$target/classes
  case $name in androidx.test.monitor-*) dest=$target/test-classes ;; esac
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # unzip says 11 when nothing matched an exclude pattern
    unzip -q -o -u "$jar" -d "$dest" -x 'META-INF/*' 'module-info.class' || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" \
  -I "$fwres" \
  -J "$gen" \
  -F "$target/SyveLor.ap_" \
  --extra-packages "$extra"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/SyveLor.ap_
android_custom_package=com.cyvezo.SyveLor
PROPS
