/*
 * A scrolling text picker built on ListView: the middle row of a window wheelSize rows tall holds
 * the selected label, and a tap or the end of a scroll snaps a label into that row and notifies
 * the listener. Without cycling, wheelSize/2 blank rows pad each end; with cycling, the adapter
 * claims Integer.MAX_VALUE rows and starts near the middle. Rows are styled by their distance from
 * the stored selection, and dispatchDraw paints bands and dividers around them.
 */
package com.pelvebex.gold111;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

//滚轮选择：一列可滚动的文字，居中的一项为选中项，选中项改变时通知监听器
public class CycleWheelView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    public interface WheelItemSelectedListener {
        void onItemSelected(int position, String label);
    }

    public static class CycleWheelViewException extends Exception {
        public CycleWheelViewException(String detailMessage) {
            super(detailMessage);
        }
    }

    private List<String> labels = new ArrayList<>();
    private WheelItemSelectedListener listener;
    /**
     * wheelSize must stay odd so that exactly one row is in the middle; a secondId equal to
     * labelId means there is no extra marker view.
     */
    private int itemHeight, wheelSize = 5, selection, itemLayout = R.layout.item_cyclewheel_custom,
            labelId = R.id.tv_label_item_wheel_custom, secondId = R.id.tv_label_item_wheel_custom;
    private boolean cycleEnable;
    private float alphaGradual = 0.7f;
    private int labelColor = Color.GRAY, labelSelectColor = Color.BLACK, unselectedSolidColor, selectedSolidColor, dividerColor, dividerHeight;
    private Paint paint = new Paint();

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            // The non-cycling count leaves wheelSize/2 blank rows above and below the labels, e.g.
            // 3 labels with wheelSize 5 give 7 rows.
            return cycleEnable && labels.size() > 0 ? Integer.MAX_VALUE : labels.size() + wheelSize - 1;
        }

        @Override
        public Object getItem(int position) {
            return labelAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(itemLayout, parent, false);
                convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            }
            // Distance is measured from the row that centers the stored selection, not from the
            // scroll position, so styling changes only when the selection changes and rows are
            // rebound. Alpha falls as alphaGradual raised to that distance, e.g. 0.7 for one row
            // away and 0.49 for two.
            int distance = Math.abs(position - (topRow(selection) + wheelSize / 2));
            TextView label = (TextView) convertView.findViewById(labelId);
            label.setText(labelAt(position));
            label.setTextColor(distance == 0 ? labelSelectColor : labelColor);
            label.setAlpha((float) Math.pow(alphaGradual, distance));
            if (secondId != labelId) {
                convertView.findViewById(secondId).setVisibility(distance == 0 ? View.VISIBLE : View.INVISIBLE);
            }
            return convertView;
        }
    };

    public CycleWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(this);
        setOnItemClickListener(this);
        update();
    }

    //第 row 行对应的标签序号（不循环时上下各有 wheelSize/2 个空行）
    private int labelIndex(int row) {
        // Without cycling and with wheelSize 5, rows 0 and 1 give -2 and -1, which labelAt shows
        // as empty, and row 2 is label 0.
        return cycleEnable && labels.size() > 0 ? row % labels.size() : row - wheelSize / 2;
    }

    private String labelAt(int row) {
        int index = labelIndex(row);
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }

    //让第 index 个标签居中时最上面一行的行号
    private int topRow(int index) {
        if (!cycleEnable || labels.size() == 0) {
            return index;
        }
        int middle = Integer.MAX_VALUE / 2;
        // Starts from a multiple of the label count near Integer.MAX_VALUE/2, so a row number
        // modulo the size equals its label index, then backs up wheelSize/2 rows. E.g. with 3
        // labels and wheelSize 5, middle 1073741823 is a multiple of 3, so index 1 gives top row
        // 1073741822, whose middle row 1073741824 maps to label 1.
        return middle - middle % labels.size() + index - wheelSize / 2;
    }

    private void update() {
        setAdapter(adapter);
        // Setting the adapter again makes the list re-read getCount and rebind its rows after the
        // count, cycling or layout ids change.
        setSelectionFromTop(topRow(selection), 0);
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
        selection = 0;
        update();
    }

    public void setOnWheelItemSelectedListener(WheelItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setWheelSize(int wheelSize) throws CycleWheelViewException {
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new CycleWheelViewException("Wheel Size Error , Must be 3,5,7,9...");
        }
        this.wheelSize = wheelSize;
        requestLayout();
        update();
    }

    @Override
    public void setSelection(int selection) {
        int size = labels.size();
        // Cycling reduces the value modulo the size, e.g. 7 with 5 labels gives 2; otherwise the
        // value is clamped to 0..size-1.
        this.selection = size == 0 ? 0 : cycleEnable ? selection % size : Math.max(0, Math.min(selection, size - 1));
        update();
    }

    public void setCycleEnable(boolean cycleEnable) {
        this.cycleEnable = cycleEnable;
        update();
    }

    public void setAlphaGradual(float alphaGradual) {
        this.alphaGradual = alphaGradual;
        adapter.notifyDataSetChanged();
    }

    public void setLabelColor(int labelColor) {
        this.labelColor = labelColor;
        adapter.notifyDataSetChanged();
    }

    public void setLabelSelectColor(int labelSelectColor) {
        this.labelSelectColor = labelSelectColor;
        adapter.notifyDataSetChanged();
    }

    //选中框上下分隔线
    public void setDivider(int dividerColor, int dividerHeight) {
        this.dividerColor = dividerColor;
        this.dividerHeight = dividerHeight;
        invalidate();
    }

    //未选中区域和选中框的底色
    public void setSolid(int unselectedSolidColor, int selectedSolidColor) {
        this.unselectedSolidColor = unselectedSolidColor;
        this.selectedSolidColor = selectedSolidColor;
        invalidate();
    }

    //secondId 的控件只在选中项显示（与 labelId 相同时不处理）
    public void setWheelItemLayout(int itemLayout, int labelId, int secondId) {
        this.itemLayout = itemLayout;
        this.labelId = labelId;
        this.secondId = secondId;
        update();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is replaced, so the view is exactly wheelSize rows tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // top and bottom bound the middle row, e.g. 80 to 120 pixels for wheelSize 5 when
        // itemHeight is 40. Bands are drawn before the children so the rows sit on them, and
        // dividers after so they cover the rows.
        int top = itemHeight * (wheelSize / 2), bottom = top + itemHeight;
        paint.setColor(unselectedSolidColor);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(selectedSolidColor);
        canvas.drawRect(0, top, getWidth(), bottom, paint);
        super.dispatchDraw(canvas);
        paint.setColor(dividerColor);
        canvas.drawRect(0, top, getWidth(), top + dividerHeight, paint);
        canvas.drawRect(0, bottom - dividerHeight, getWidth(), bottom, paint);
    }

    //点击某一项时把它滚到中间（点中间那一项也算选中它）
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracting wheelSize/2 turns the tapped row into the top row that centers it; passing
        // tapped as true fires the listener even when that label is already selected.
        select(position - wheelSize / 2, true);
    }

    //停止滚动时对齐到最近的一项
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
            // When more than half of the first visible row has scrolled above the top, the next
            // row is used instead, so the list snaps to the nearer row.
            select(getFirstVisiblePosition() + (getChildAt(0).getTop() < -itemHeight / 2 ? 1 : 0), false);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    //第 top 行在最上面时居中的标签成为选中项
    private void select(int top, boolean tapped) {
        int index = labelIndex(top + wheelSize / 2);
        // Blank padding rows, and every row when the list is empty, fall outside the label range,
        // so tapping them does nothing.
        if (index < 0 || index >= labels.size()) {
            return;
        }
        setSelectionFromTop(top, 0);
        // Snapping back onto the label that is already selected raises no callback.
        if (tapped || index != selection) {
            selection = index;
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onItemSelected(selection, labels.get(selection));
            }
        }
    }
}
