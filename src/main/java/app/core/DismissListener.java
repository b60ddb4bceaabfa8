package app.core;

// 对话框消失监听器
public interface DismissListener {

    // 对话框消失时调用
    void onDismiss(DialogController dialog);
}
