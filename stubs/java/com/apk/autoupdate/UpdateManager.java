/*
 * Stand-in for UpdateManager (com.apk.autoupdate), an auto-update helper that no
 * registry serves. The app only calls its no-arg constructor (MainActivity, LoginActivity)
 * and never any method, so there is nothing more to stand in for.
 */
package com.apk.autoupdate;

public class UpdateManager {
    public UpdateManager() {
    }
}
