// Stand-in for Fabric's Kit: one tool that Fabric starts.
package io.fabric.sdk.android;

public abstract class Kit {
}
