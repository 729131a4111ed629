/*
 * Reads the status out of Alipay's result string. parseResult must be called after construction;
 * getResultStatus returns null before that, and also when the string has no resultStatus part.
 */
package im.velnetro.colorful.pay;

/**
 * Alipay's answer string "resultStatus={9000};memo={...};result={...}". resultStatus 9000 means
 * paid, 8000 still being confirmed, anything else not paid.
 */
public class AliPayResult {
    private final String rawResult;
    private String resultStatus;

    public AliPayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /** Reads the "key={value}" parts; only resultStatus is kept. */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            int eq = part.indexOf('=');
            // A part without '=', or one that starts with '=', is skipped; if resultStatus appears
            // twice, the later value wins.
            if (eq > 0 && "resultStatus".equals(part.substring(0, eq).trim())) {
                String value = part.substring(eq + 1).trim();
                // Braces are removed only when both are present: "{9000}" gives "9000", while
                // "{9000" stays as it is.
                if (value.startsWith("{") && value.endsWith("}")) {
                    value = value.substring(1, value.length() - 1);
                }
                resultStatus = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
