/*
 * Builds a dialog body around a content view supplied by the caller. createView inflates a frame
 * with header, content and footer containers, applies the stored background, and moves the content
 * view into the middle container. It also routes key events through a ViewKeyListener to the key
 * listener set on this holder. Headers and footers can be added only after createView has found
 * their containers.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torleren.unifi.R;

// View对话框创建处理
public class ViewDialogHolder implements DialogHolder {
    DialogKeyListener keyListener;
    private View headerView;
    private View footerView;
    private ViewGroup headerContainer;
    private ViewGroup footerContainer;
    private int background;
    /**
     * Private and always -1 in this class, so createView uses the content view given to the
     * constructor.
     */
    private int contentResId = -1;
    private View contentView;

    public ViewDialogHolder(View contentView) {
        this.contentView = contentView;
    }

    @Override
    public final void addHeader(View view) {
        if (view == null) {
            return;
        }
        this.headerContainer.addView(view);
        this.headerView = view;
    }

    @Override
    public final void addFooter(View view) {
        if (view == null) {
            return;
        }
        this.footerContainer.addView(view);
        this.footerView = view;
    }

    @Override
    public final void setBackground(int resourceId) {
        this.background = resourceId;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_view, container, false);
        View outer = root.findViewById(R.id.dialogplus_outmost_container);
        outer.setBackgroundResource(this.background);
        ViewGroup viewContainer = root.findViewById(R.id.dialogplus_view_container);
        viewContainer.setOnKeyListener(new ViewKeyListener(this));
        if (this.contentResId != -1) {
            this.contentView = inflater.inflate(this.contentResId, container, false);
        } else {
            // A view can have only one parent, so the content view is removed from any earlier
            // parent before it is added. This also lets the same holder build its view more than
            // once.
            ViewGroup contentParent = (ViewGroup) this.contentView.getParent();
            if (contentParent != null) {
                contentParent.removeView(this.contentView);
            }
        }
        viewContainer.addView(this.contentView);
        headerContainer = root.findViewById(R.id.dialogplus_header_container);
        footerContainer = root.findViewById(R.id.dialogplus_footer_container);
        return root;
    }

    @Override
    public final void setKeyListener(DialogKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public final View getView() {
        return this.contentView;
    }
}
