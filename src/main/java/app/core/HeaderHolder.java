/*
 * Holds an array of HTTP headers and produces copies of them as new BasicHeader objects.
 */
package app.core;

import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

public final class HeaderHolder {
    private String keyName = null;
    private String valueName = null;
    public Header[] headers = null;

    public static final class HeaderPair {
        public String key,value,tag;
    }

    /**
     * Returns null rather than an empty list when headers is null or empty; otherwise it returns
     * one copy per header in array order, and changes to the list leave the array untouched.
     */
    public final ArrayList<BasicHeader> copyHeaders() {
        Header[] source = headers;
        if (source != null && source.length != 0) {
            ArrayList<BasicHeader> copies = new ArrayList<>();
            for (Header header : source) {
                BasicHeader copy = new BasicHeader(header.getName(),header.getValue());
                copies.add(copy);
            }
            return copies;
        }
        return null;
    }
}
