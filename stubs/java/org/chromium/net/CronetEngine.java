// Stand-in for Chromium's Cronet network stack (org.chromium.net, cronet-api), which is not on the
// build's classpath. Only the type the app names; no engine is ever made (see CronetUtil).
package org.chromium.net;

public abstract class CronetEngine {
}
