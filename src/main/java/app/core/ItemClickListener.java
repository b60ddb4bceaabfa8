package app.core;

import android.view.View;

// item点击监听器
public interface ItemClickListener {

    // 当item被点击时执行动作
    void onItemClick(DialogController dialog, View item);
}
