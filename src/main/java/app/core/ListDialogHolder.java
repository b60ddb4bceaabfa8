/*
 * Builds a list-based dialog body. createView inflates the list layout, applies the stored
 * background, and hooks item clicks and key events onto the ListView; headers, footers and the
 * list can be reached only after that. Key events go through a ListKeyListener to the key listener
 * set here, so setKeyListener must come before any key reaches the list.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torleren.unifi.R;

// 列表对话框创建处理
public final class ListDialogHolder implements DialogHolder, AdapterView.OnItemClickListener {
    DialogKeyListener keyListener;
    private View header;
    private View footer;
    private int background;
    private ListView listView;

    @Override
    public final void addHeader(View view) {
        // A null view is ignored. A real one needs createView to have run first, because the list
        // is found only there.
        if (view == null) {
            return;
        }
        this.listView.addHeaderView(view);
        this.header = view;
    }

    @Override
    public final void addFooter(View view) {
        if (view == null) {
            return;
        }
        this.listView.addFooterView(view);
        this.footer = view;
    }

    @Override
    public final void setBackground(int resourceId) {
        this.background = resourceId;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_list, container, false);
        root.findViewById(R.id.dialogplus_outmost_container).setBackgroundResource(this.background);
        listView = root.findViewById(R.id.dialogplus_list);
        listView.setOnItemClickListener(this);
        listView.setOnKeyListener(new ListKeyListener(this));
        return root;
    }

    @Override
    public final void setKeyListener(DialogKeyListener listener) {
        this.keyListener = listener;
    }

    @Override
    public final View getView() {
        return this.listView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
