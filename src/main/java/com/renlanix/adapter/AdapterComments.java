package com.renlanix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renlanix.item.ItemComment;
import com.renlanix.ksnews.R;

import java.util.ArrayList;

public class AdapterComments extends ArrayAdapter<ItemComment> {

    public AdapterComments(Context context, ArrayList<ItemComment> arrayList) {
        super(context, R.layout.row_comment, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_comment, parent, false);
        }
        ItemComment itemComment = getItem(position);
        ((TextView) convertView.findViewById(R.id.textView_comment_name)).setText(itemComment.getUserName());
        ((TextView) convertView.findViewById(R.id.textView_comment)).setText(itemComment.getCommentText());
        return convertView;
    }
}
