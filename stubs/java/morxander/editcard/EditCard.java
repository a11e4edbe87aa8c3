// Stand-in for the EditCard card-number field; the real library is not served here. It is a plain
// EditText whose isValid() checks the typed number: digits only (spaces and dashes are ignored),
// a known card type by prefix, a length allowed for that type, and the Luhn check.
package morxander.editcard;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditCard extends EditText {

    public EditCard(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public EditCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public EditCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public boolean isValid() {
        String number = cardNumber();
        if (number == null) {
            return false;
        }
        int length = number.length();
        switch (cardType(number)) {
            case "Visa":
                return (length == 13 || length == 16 || length == 19) && luhn(number);
            case "MasterCard":
                return length == 16 && luhn(number);
            case "American Express":
                return length == 15 && luhn(number);
            case "Diners Club":
                return length >= 14 && length <= 19 && luhn(number);
            case "JCB":
            case "Discover":
            case "UnionPay":
                return length >= 16 && length <= 19 && luhn(number);
            default:
                return false;
        }
    }

    /** The digits of the text with spaces and dashes removed, or null if anything else is typed. */
    private String cardNumber() {
        String text = getText() == null ? "" : getText().toString().replaceAll("[\\s-]", "");
        return text.matches("[0-9]+") ? text : null;
    }

    private static String cardType(String number) {
        if (number.startsWith("4")) {
            return "Visa";
        }
        int two = prefix(number, 2);
        int three = prefix(number, 3);
        int four = prefix(number, 4);
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MasterCard";
        }
        if (two == 34 || two == 37) {
            return "American Express";
        }
        if (four >= 3528 && four <= 3589) {
            return "JCB";
        }
        if ((three >= 300 && three <= 305) || two == 36 || two == 38 || two == 39) {
            return "Diners Club";
        }
        if (four == 6011 || two == 65 || (three >= 644 && three <= 649)) {
            return "Discover";
        }
        if (two == 62) {
            return "UnionPay";
        }
        return "Unknown";
    }

    private static int prefix(String number, int digits) {
        return number.length() < digits ? -1 : Integer.parseInt(number.substring(0, digits));
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }
}
