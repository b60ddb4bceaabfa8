/*
 * Sets up the shared app state once, when the application object is created.
 */
package app.core;

import android.app.Application;

// 基础应用
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化应用状态
        AppState.init(this);
    }
}
