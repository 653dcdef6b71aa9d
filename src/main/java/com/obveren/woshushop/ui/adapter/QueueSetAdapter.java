package com.obveren.woshushop.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obveren.woshushop.R;
import com.obveren.woshushop.ui.activity.queue.QueueSetActivity;

import java.util.List;

/**
 * Rows of queue settings. Each checkbox mirrors the item's checkState value: 0 means unchecked
 * and 1 means checked.
 */
public class QueueSetAdapter extends BaseAdapter {

    private Context context;
    private List<QueueSetActivity.QueueInfoModule> list;

    public QueueSetAdapter(Context context, List<QueueSetActivity.QueueInfoModule> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final QueueSetActivity.QueueInfoModule queueInfoModule = list.get(position);
        // checkState is read once to bind the checkbox. Any value other than 0 or 1 leaves the
        // checkbox as the recycled view last had it.
        final int checkState = queueInfoModule.getCheckState();
        //0表示默认状态,1表示被选中状态
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.queue_set_item, null);
            holder = new ViewHolder();

            holder.tvQueueName = (TextView) convertView.findViewById(R.id.tv_queueName);
            holder.tvQueuePersonNum = (TextView) convertView.findViewById(R.id.tv_queuePersonNum);
            holder.btnQueueDelete = (TextView) convertView.findViewById(R.id.btn_queueDelete);
            holder.btnQueueEdit = (TextView) convertView.findViewById(R.id.btn_queueEdit);
            holder.item_checkbox = (CheckBox) convertView.findViewById(R.id.item_checkbox);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        //选择状态
        if(checkState == 0){
            holder.item_checkbox.setChecked(false);
        }else if(checkState == 1){
            holder.item_checkbox.setChecked(true);
        }

        //点击checkbox改变选择状态
        holder.item_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This reads getCheckState() again instead of the captured checkState, so repeated
                // taps toggle from the item's current state. editCheck then sets the checkbox from
                // the model, so the model decides the final state, not the widget's own toggle.
                editCheck(queueInfoModule.getCheckState(),queueInfoModule,holder.item_checkbox);
            }
        });

        return convertView;
    }
    //修改选择状态
    public void editCheck(int checkState,QueueSetActivity.QueueInfoModule queueInfoModule,CheckBox item_checkbox){
        // Flips the model between 0 and 1 and sets the checkbox to match. Any other value changes
        // neither.
        if(checkState == 0){
            item_checkbox.setChecked(true);
            queueInfoModule.setCheckState(1);

        }else if(checkState == 1){
            item_checkbox.setChecked(false);
            queueInfoModule.setCheckState(0);
        }

    }



    class ViewHolder {
        TextView tvQueueName;
        TextView tvQueuePersonNum;
        TextView btnQueueDelete;
        TextView btnQueueEdit;
        CheckBox item_checkbox;
    }
}
