// Stand-in for the Flutter embedding (the host engine, not served by any registry): the application
// base class of a Flutter app.
package io.flutter.app;

import android.app.Application;

/**
 * Unlike Flutter's, this starts no loader in onCreate.
 */
public class FlutterApplication extends Application {
}
