package com.torleren.unifi.model;

/**
 * The answer of Alipay's pay call, "resultStatus={9000};memo={…};result={…}", split into its
 * parts; a part that is missing reads as null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";(?=(resultStatus|memo|result)=\\{)")) {
            int open = part.indexOf("={");
            if (open < 0 || !part.endsWith("}")) {
                continue;
            }
            String value = part.substring(open + 2, part.length() - 1);
            String key = part.substring(0, open);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
