/*
 * Feeds an expandable list from an insertion-ordered map: each key becomes a group header and its
 * value the single child text under it. Positions are turned into entries by walking the key set
 * in order, so each lookup costs time linear in the position. Group rows show the key with an
 * arrow image chosen by expansion state. Child rows show the value, and when it contains the
 * settings phrase or the contact-center phrase, that phrase becomes a clickable span. Row views
 * are reused through holder objects kept in each view's tag.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torleren.unifi.R;

import java.util.LinkedHashMap;

public final class GroupedTextAdapter extends BaseExpandableListAdapter
{
    /**
     * Group order follows map order; a LinkedHashMap keeps insertion order, so position 0 is the
     * first key put in.
     */
    private LinkedHashMap<String, String> items;
    public Runnable listener;

    /**
     * The map reference is stored as given, so later changes to it are seen by the next count or
     * lookup.
     */
    public GroupedTextAdapter(LinkedHashMap<String, String> items)
    {
        this.items = items;
    }

    @Override
    public final int getGroupCount()
    {
        return items.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition)
    {
        // Every group has exactly one child, its map value, so getChild ignores childPosition.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition)
    {
        // Counts keys until the counter reaches groupPosition; with keys A, B, C and position 2
        // this returns C. A position past the end returns null.
        int index = 0;
        for (String key : items.keySet())
        {
            if (index == groupPosition)
                return key;

            index++;
        }

        return null;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition)
    {
        // Same walk as getGroup, but returns the value stored under the matched key.
        int index = 0;
        for (String key : items.keySet())
        {
            if (index == groupPosition)
                return items.get(key);

            index++;
        }

        return null;
    }

    @Override
    public final long getGroupId(int groupPosition)
    {
        // All ids are 0 and hasStableIds returns false, so the list cannot tell rows apart by id.
        return 0;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition)
    {
        return 0;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent)
    {

        GroupViewHolder holder;

        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_group_view, null);
            holder = new GroupViewHolder(convertView);
            // Keeping the holder in the tag lets a recycled convertView reuse its found views
            // instead of calling findViewById again.
            convertView.setTag(holder);
        }
        else
        {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The position must be below getGroupCount, since getGroup returns null past the end and
        // toString would then throw.
        String item = getGroup(groupPosition).toString();
        holder.title.setText(item);

        if (isExpanded)
        {
            holder.arrow.setImageResource(R.drawable.list_downarrow);
        }
        else
        {
            holder.arrow.setImageResource(R.drawable.list_uparrow);
        }

        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent)
    {

        ChildViewHolder childViewHolder;

        if (convertView == null)
        {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.list_child_view, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        }
        else
        {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        String item = getChild(groupPosition, childPosition).toString();

        // Only values holding one of the two phrases get spans; other values take the plain-text
        // branch, which also replaces spanned text left on a recycled view.
        if (item.contains(AppConfig.getResString(R.string.go_settings)) || item.contains(
                AppConfig.getResString(R.string.contact_center)))
        {
            Context context = parent.getContext();
            TextView content = childViewHolder.content;

            SpannableStringBuilder style = new SpannableStringBuilder(item);

            String settingsText = AppConfig.getResString(R.string.go_settings);
            String contactText = AppConfig.getResString(R.string.contact_center);

            // The first occurrence gets FirstSettingsLinkSpan and the last gets SettingsLinkSpan. With
            // a single occurrence, both spans cover the same range. The contact phrase is linked
            // only when the settings phrase is absent.
            if (item.contains(settingsText))
            {
                int length = settingsText.length();
                // For example, a four-character phrase at offsets 10 and 30 gives one span over 10
                // to 14 and another over 30 to 34.
                int start = item.indexOf(settingsText);
                int start2 = item.lastIndexOf(settingsText);

                style.setSpan(new FirstSettingsLinkSpan(this, context), start, start + length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                style.setSpan(new SettingsLinkSpan(this, context), start2, start2 + length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            else if (item.contains(contactText))
            {
                int length = contactText.length();
                // Only the first occurrence of the contact phrase is linked.
                int start = item.indexOf(contactText);

                // This span receives the adapter rather than a Context.
                style.setSpan(new RunnableLinkSpan(this), start, start + length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            content.setText(style);
            // LinkMovementMethod routes touches on the text to the ClickableSpans; without it
            // their onClick would not fire. The transparent highlight hides the pressed-link tint.
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setHighlightColor(Color.TRANSPARENT);
        }
        else
        {
            childViewHolder.content.setText(item);
        }

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition)
    {
        return false;
    }


    static final class GroupViewHolder
    {
        TextView title;
        ImageView arrow;

        public GroupViewHolder(View v)
        {
            title = v.findViewById(R.id.title);
            arrow = v.findViewById(R.id.list_arrow);
        }
    }

    static final class ChildViewHolder
    {
        TextView content;

        public ChildViewHolder(View v)
        {
            content = v.findViewById(R.id.content);
        }
    }
}
