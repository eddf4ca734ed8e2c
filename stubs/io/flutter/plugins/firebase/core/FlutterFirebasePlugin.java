/*
 * Stand-in for the Flutter Firebase core plugin's class, which no registry here serves: only its
 * shared cached thread pool.
 */
package io.flutter.plugins.firebase.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FlutterFirebasePlugin {
    public static final ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
}
