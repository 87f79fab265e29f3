/*
 * Stand-in for the User Messaging Platform SDK, which no registry here serves: no network and no
 * consent form; a consent information update always succeeds.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
