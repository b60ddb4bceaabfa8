package app.core;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

final class RedirectLimitHandler extends DefaultRedirectHandler {
    private RedirectClient client;
    private int redirectCount;
    
    RedirectLimitHandler(RedirectClient client) {
        this.client = client;
    }

    @Override
    public final boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        redirectCount++;
        
        // Check standard redirect handling
        boolean shouldRedirect = super.isRedirectRequested(response, context);
        
        // If standard handling says no but we have redirects left
        if (!shouldRedirect && redirectCount < 5) {
            int statusCode = response.getStatusLine().getStatusCode();
            // Allow permanent/temporary redirects even if standard handler says no
            if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY || 
                statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
                shouldRedirect = true;
            }
        }
        
        return shouldRedirect;
    }
}
