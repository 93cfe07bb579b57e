// Stand-in for the Facebook Audience Network SDK, which no registry here serves: no ad service is called.
package com.facebook.ads;

public interface Ad {
}
