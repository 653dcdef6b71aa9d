/*
 * Shows a list of followed people, each with a checkbox, grouped under letter headers. getView
 * binds the name, avatar and checked state of the AttentionPersonResult at the position. It uses
 * the SectionIndexer methods to decide whether the row is the first of its group:
 * getSectionForPosition turns the row's sort letters into a section number, and
 * getPositionForSection scans the list for the first row in that section. A header appears once
 * per letter only when the caller's list is ordered so that rows sharing a first letter are
 * adjacent.
 */
package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.obveren.woshushop.R;
import com.obveren.woshushop.bean.result.AttentionPersonResult;

import java.util.List;

public class ChooseCustomerAdapter extends BaseAdapter implements SectionIndexer {
    /**
     * Unlike the default_list fallbacks, load_white_bg is shown while an avatar is still loading.
     */
    public DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
            .showStubImage(R.drawable.load_white_bg)
            .showImageForEmptyUri(R.mipmap.default_list)
            .showImageOnFail(R.mipmap.default_list)
            .cacheInMemory(true)
            .cacheOnDisc(true)
            .considerExifParams(true)
            .displayer(new SimpleBitmapDisplayer())
            .build();

    private Context context;
    private List<AttentionPersonResult> attentionPersonList;

    public ChooseCustomerAdapter(Context context, List<AttentionPersonResult> attentionPersonList) {
        this.context = context;
        this.attentionPersonList = attentionPersonList;
    }

    @Override
    public int getCount() {
        return attentionPersonList.size();
    }

    @Override
    public Object getItem(int position) {
        return attentionPersonList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AttentionPersonResult attentionPersonResult=attentionPersonList.get(position);
        String name=attentionPersonResult.getName();
        String avatar=attentionPersonResult.getAvatar();
        String id=attentionPersonResult.getId();


        ViewHolder viewHolder;
        if (convertView==null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.choose_customer_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvCatalog =(TextView)convertView.findViewById(R.id.tv_catalog);
            viewHolder.itemCheckbox=(CheckBox)convertView.findViewById(R.id.item_checkbox);
            viewHolder.imageCustomerPicture=(ImageView)convertView.findViewById(R.id.image_customerPicture);
            viewHolder.tvCustomerName=(TextView)convertView.findViewById(R.id.tv_customerName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For sort letters A, A, B the sections are 65, 65, 66, and getPositionForSection returns
        // 0 for 65 and 2 for 66. So rows 0 and 2 show the headers "A" and "B", and row 1 hides its
        // header.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            viewHolder.tvCatalog.setVisibility(View.VISIBLE);
            viewHolder.tvCatalog.setText(attentionPersonResult.getSortLetters());
        } else {
            viewHolder.tvCatalog.setVisibility(View.GONE);
        }
        viewHolder.tvCustomerName.setText(name);
        // The tick is read from the item on every bind, so a recycled row never keeps the previous
        // row's checked state.
        viewHolder.itemCheckbox.setChecked(attentionPersonList.get(position).isChecked());
        ImageLoader.getInstance().displayImage(avatar, viewHolder.imageCustomerPicture, imageOptions);

       return  convertView;
    }


    @Override
    public int getSectionForPosition(int position) {
        return attentionPersonList.get(position).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top that upper-cases each first letter before comparing. Each call
        // can cost up to getCount steps, and it returns -1 when no row matches.
        String sortStr;
        char firstChar;
        for (int i = 0; i < getCount(); i++) {
            sortStr = attentionPersonList.get(i).getSortLetters();
            firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section)
                return i;
        }
        return -1;
    }

    /**
     * Returns the upper-cased first non-blank character when it is a letter A to Z, otherwise "#".
     * For example, " bob" gives "B" and "9x" gives "#". A blank or empty string throws from
     * substring.
     */
    private String getAlpha(String str) {
        String sortStr = str.trim().substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortStr.matches("[A-Z]")) {
            return sortStr;
        } else {
            return "#";
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    class ViewHolder{
        TextView tvCatalog;
        CheckBox itemCheckbox;
        ImageView imageCustomerPicture;
        TextView tvCustomerName;
    }

}
