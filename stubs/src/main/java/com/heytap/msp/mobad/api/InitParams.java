// Stand-in for the ad service's init options (the ad service is not part of this project).
package com.heytap.msp.mobad.api;

public class InitParams
{
    public final boolean debug;

    private InitParams(boolean debug)
    {
        this.debug = debug;
    }

    public static class Builder
    {
        private boolean debug;

        public Builder setDebug(boolean debug)
        {
            this.debug = debug;
            return this;
        }

        public InitParams build()
        {
            return new InitParams(debug);
        }
    }
}
