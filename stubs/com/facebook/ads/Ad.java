// Stand-in for the Audience Network SDK interface Ad, written for this build.
package com.facebook.ads;

public interface Ad {

    void destroy();
}
