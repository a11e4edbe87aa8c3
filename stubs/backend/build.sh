#!/usr/bin/env bash
# Build step of the backend stand-in, run by Maven (generate-test-resources) and before the start
# command: compiles stubs/backend into <target>/backend/classes; lists in <target>/backend/hosts.txt
# every host that the app's code names in an http(s):// literal; and, when that list changes, makes
# the stand-in's certificate with keytool (server.p12, a SAN entry for each host) and the truststore
# that the app's JVM is given (truststore.p12). The store password is "standin".
set -euo pipefail
base=$1
target=$2
out=$target/backend
pass=standin
mkdir -p "$out/classes"
javac -nowarn -encoding UTF-8 -d "$out/classes" "$base"/stubs/backend/*.java
grep -rhoE 'https?://[A-Za-z0-9.-]+' "$base/src/main/java" \
  | sed -E 's#^https?://##; s#\.$##' | tr 'A-Z' 'a-z' | sort -u > "$out/hosts.new"
if cmp -s "$out/hosts.new" "$out/hosts.txt" && [ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ]; then
  rm "$out/hosts.new"
  exit 0
fi
mv "$out/hosts.new" "$out/hosts.txt"
rm -f "$out/server.p12" "$out/server.cer" "$out/truststore.p12"
san="$(sed 's/^/dns:/' "$out/hosts.txt" | paste -sd, -),dns:localhost,ip:127.0.0.1"
keytool -genkeypair -noprompt -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=SyveLor backend stand-in" -ext "SAN=$san" \
  -storetype PKCS12 -keystore "$out/server.p12" -storepass "$pass" -keypass "$pass"
keytool -exportcert -rfc -alias backend -keystore "$out/server.p12" -storepass "$pass" -file "$out/server.cer"
keytool -importcert -noprompt -alias backend -file "$out/server.cer" \
  -storetype PKCS12 -keystore "$out/truststore.p12" -storepass "$pass"
echo "backend stand-in: certificate for $(wc -l < "$out/hosts.txt") hosts in $out"
