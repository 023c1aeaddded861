/*
 * Drives a dashboard list with three row layouts. Position 0 is always a statistics header. Each
 * later row is an event row or, for any mark other than "event", a collection-point row.
 * getItemViewType and getViewTypeCount make the list hand back only a recycled row of the same
 * layout, so the holder cast in getView matches. The header keeps an income/attendee choice in the
 * adapter-wide field statisticType and opens or closes its chart area with a height animation.
 * bindChart fills the chart from the sale-money or new-attendee data of the header item.
 */
package com.miradex.new_home.pandect;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.home.data.EventAndCollectData;
import com.miradex.home.detail.CollectionBarcode;
import com.miradex.new_home.data.IncomeData;
import com.miradex.new_home.data.NewAttendeeData;
import com.miradex.new_home.data.SaleMoneyData;
import com.miradex.util.DateUtils;
import com.miradex.view.CircleProgressBar;
import com.jonas.jgraph.graph.JcoolGraph;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class PandectAdapter extends BaseAdapter {
    /**
     * Holds either "income" or "attendee". Because it lives on the adapter rather than in a row,
     * it survives rebinds, and the header click handlers read it when tapped.
     */
    private String statisticType = "income";//统计图表的类型
    /**
     * getCount and getItem use this list without a null check, so it must not be null.
     */
    private ArrayList<EventAndCollectData> items;//布局数据
    private Context context;
    private LayoutInflater inflater;
    public PandectAdapter(Context context, ArrayList<EventAndCollectData> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position > 0) {
            if (items.get(position).getMark().equals("event")) return 1;
            else return 2;
        }
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three values getItemViewType returns, 0 to 2, or the list could recycle a
        // row into the wrong layout.
        return 3;
    }

    /**
     * Views of the header row: totals, both charts, the collapsible chart area, the empty-data
     * hint, and the title, icons and toggle text.
     */
    private class StatisticHolder {
        JcoolGraph pandectChart;//日统计图表
        JcoolGraph attendeeChart;
        TextView newAttendeeText;//今日新增签到人数
        TextView rmbIncomeText;//人民币收入
        TextView dollarIncomeText;//美金收入
        AutoLinearLayout pandectView;//统计图表界面
        AutoLinearLayout chartTitle;//图表标题界面
        AutoLinearLayout chartLayout;//图表界面
        AutoLinearLayout noStatisticHint;
        ImageView titleIcon;//标题小图标
        ImageView markIcon;//图表的小标志
        TextView dayStatisticsText;//每日统计字样
        TextView incomeOrAttendeeText;//收入或者签到人数
    }

    /**
     * Views of an event row: name, income total, progress ring, and the audit and person-count
     * sections that replace each other.
     */
    private class EventHolder {
        CircleProgressBar progressBar;//签到或报名进度条
        TextView incomeTotal;//收入总额
        TextView eventName;//事件名称
        TextView auditText;//待审核的数量
        AutoLinearLayout auditLayout;//待审核布局
        AutoLinearLayout personCountLayout;//已签到或者人数布局
        TextView personCountText;//人数的总数量
    }

    /**
     * Views of a collection-point row: names, check-in count, the tappable barcode area and a
     * divider.
     */
    private class CollectHolder {
        TextView eventName;//事件名称
        TextView collectName;//采集点名称
        TextView checkinCount;//签到人数
        AutoLinearLayout barcodeLayout;//采集点二维码
        View divider;
    }

    /**
     * 这里取巧使用时间动画的update差值方法去更新view的高度
     */
    private void expand(final View v, int h) {
        // The view is made visible first so each height step is drawn. Over 250 ms the height runs
        // from 0 to h, and each frame writes it into the layout params and reapplies them to
        // request a new layout. With h = 300, the height is somewhere near 150 partway through.
        v.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, h);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                v.getLayoutParams().height = i;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        valueAnimator.start();
    }

    private void collapse(final View v, int h) {
        // Runs the height from h down to 0. At the final value 0 the view becomes GONE, so the
        // closed area takes no space; its layout height stays 0 until the next expand animates it
        // back up.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(h, 0);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (int) animation.getAnimatedValue();
                if (i == 0) {
                    v.setVisibility(View.GONE);
                }
                v.getLayoutParams().height = i;
                v.setLayoutParams(v.getLayoutParams());
            }
        });
        valueAnimator.start();
    }

    private void toggleChart(StatisticHolder holder, int position, String statisticType) {
        // Measuring without limits yields the area's natural height even while it is GONE or
        // squeezed to 0 by an earlier collapse, so both animations get the full size.
        holder.chartLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int height = holder.chartLayout.getMeasuredHeight();
        // A visible area collapses. A hidden one expands, and bindChart runs then, so the chart is
        // filled with the current data and type each time it opens.
        if (holder.chartLayout.getVisibility() == View.VISIBLE) {
            collapse(holder.chartLayout, height);
        } else {
            expand(holder.chartLayout, height);
            bindChart(holder, position, statisticType);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CollectHolder collectHolder = null;
        StatisticHolder statisticHolder = null;
        EventHolder eventHolder = null;
        // The type chosen here decides both which layout is inflated and which holder is read back
        // from a recycled view.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            switch (viewType) {
                case 1:
                    view = inflater.inflate(R.layout.event_pandect_type1, null);
                    eventHolder = new EventHolder();
                    eventHolder.progressBar = (CircleProgressBar) view.findViewById(R.id.circle_progress);
                    eventHolder.incomeTotal = (TextView) view.findViewById(R.id.tv_new_incometotal);
                    eventHolder.eventName = (TextView) view.findViewById(R.id.tv_my_event_name);
                    eventHolder.auditText = (TextView) view.findViewById(R.id.tv_new_audit);
                    eventHolder.auditLayout = (AutoLinearLayout) view.findViewById(R.id.ll_new_audit);
                    eventHolder.personCountLayout = (AutoLinearLayout) view.findViewById(R.id.ll_new_person_count);
                    eventHolder.personCountText = (TextView) view.findViewById(R.id.tv_new_person_count);
                    view.setTag(eventHolder);
                    // The scaling is applied once when a row is inflated; recycled rows keep it.
                    AutoUtils.autoSize(view);
                    break;
                case 2:
                    view = inflater.inflate(R.layout.exercising_item_type2, null);
                    collectHolder = new CollectHolder();
                    collectHolder.barcodeLayout = (AutoLinearLayout) view.findViewById(R.id.ll_collect_barcode);
                    collectHolder.collectName = (TextView) view.findViewById(R.id.tv_collect_name);
                    collectHolder.checkinCount = (TextView) view.findViewById(R.id.tv_collect_checkincounts);
                    collectHolder.eventName = (TextView) view.findViewById(R.id.tv_event_name);
                    collectHolder.divider = view.findViewById(R.id.collect_line);
                    view.setTag(collectHolder);
                    AutoUtils.autoSize(view);
                    break;
                case 0:
                    view = inflater.inflate(R.layout.event_pandect_type, null);
                    statisticHolder = new StatisticHolder();
                    statisticHolder.newAttendeeText = (TextView) view.findViewById(R.id.tv_new_attendee);
                    statisticHolder.rmbIncomeText = (TextView) view.findViewById(R.id.tv_income_rmb);
                    statisticHolder.dollarIncomeText = (TextView) view.findViewById(R.id.tv_income_dollar);
                    statisticHolder.pandectView = (AutoLinearLayout) view.findViewById(R.id.ll_pandect_view);
                    statisticHolder.chartTitle = (AutoLinearLayout) view.findViewById(R.id.ll_chart_title);
                    statisticHolder.chartLayout = (AutoLinearLayout) view.findViewById(R.id.ll_chart);
                    statisticHolder.pandectChart = (JcoolGraph) view.findViewById(R.id.pandect_chart);
                    statisticHolder.attendeeChart = (JcoolGraph) view.findViewById(R.id.attendee_chart);
                    statisticHolder.titleIcon = (ImageView) view.findViewById(R.id.iv_income_or_attendee);
                    statisticHolder.markIcon = (ImageView) view.findViewById(R.id.iv_statistics_mark);
                    statisticHolder.incomeOrAttendeeText = (TextView) view.findViewById(R.id.tv_income_or_attendee);
                    statisticHolder.dayStatisticsText = (TextView) view.findViewById(R.id.tv_day_statistics);
                    statisticHolder.noStatisticHint = (AutoLinearLayout) view.findViewById(R.id.ll_hint_nostatistic);
                    view.setTag(statisticHolder);
                    AutoUtils.autoSize(view);
                    break;
                default:
                    // getItemViewType returns only 0, 1 or 2, so this branch is not reached.
                    view = null;
                    break;
            }
        } else {
            view = convertView;
            // Only a row of the same type is handed back, so the tag holds the holder for that
            // type.
            switch (viewType) {
                case 1:
                    eventHolder = (EventHolder) view.getTag();
                    break;
                case 2:
                    collectHolder = (CollectHolder) view.getTag();
                    break;
                case 0:
                    statisticHolder = (StatisticHolder) view.getTag();
                    break;
                default:
                    break;
            }
        }

        final EventAndCollectData data = items.get(position);

        switch (viewType) {
            case 1:
                if (data != null) {
                    eventHolder.eventName.setText(data.getEventName());
                    String income = data.getIncome() + "";
                    eventHolder.incomeTotal.setText(income);

                    // When the countdown text is "start", the row shows check-ins against
                    // attendees: with 50 attendees and 20 check-ins, the ring has max 50 and
                    // progress 20, and shows "20" with the checked-in label. Any other text shows
                    // registrations against tickets.
                    if (DateUtils.getCountdownText(data.getStartTime(), data.getEndTime()).equals("start")) {
                        eventHolder.personCountLayout.setVisibility(View.VISIBLE);
                        eventHolder.auditLayout.setVisibility(View.GONE);
                        eventHolder.personCountText.setText(data.getAttendeeCount() + "");
                        eventHolder.progressBar.setMax(data.getAttendeeCount());
                        eventHolder.progressBar.setProgress(data.getCheckinCount());
                        eventHolder.progressBar.setProgressTextFormatPattern(data.getCheckinCount() + "");
                        eventHolder.progressBar.setProgressTextFormatMark("人已签到");
                    } else {
                        eventHolder.personCountLayout.setVisibility(View.GONE);
                        // With no pending audits the section is hidden and its text cleared, so a
                        // recycled row does not show an old count.
                        if (data.getAuditCount() != 0) {
                            eventHolder.auditLayout.setVisibility(View.VISIBLE);
                            String audit = data.getAuditCount() + "";
                            eventHolder.auditText.setText(audit);
                        } else {
                            eventHolder.auditLayout.setVisibility(View.GONE);
                            eventHolder.auditText.setText("");
                        }
                        // Before "start", the ring measures attendees against the ticket count and
                        // switches to the registered label.
                        eventHolder.progressBar.setMax(data.getTicketCount());
                        eventHolder.progressBar.setProgress(data.getAttendeeCount());
                        eventHolder.progressBar.setProgressTextFormatPattern(data.getAttendeeCount() + "");
                        eventHolder.progressBar.setProgressTextFormatMark("人已报名");
                    }
                }
                break;
            case 2:
                if (data != null) {
                    // The divider is hidden on every collection row.
                    collectHolder.divider.setVisibility(View.GONE);
                    collectHolder.collectName.setText(data.getCollectionName());
                    collectHolder.eventName.setText(data.getEventName());
                    String checkinCount = data.getCheckinCount() + "";
                    collectHolder.checkinCount.setText(checkinCount);
                    // The click reads the item at tap time and passes its collection point id and
                    // event id, plus a fixed login-type value, to the barcode screen.
                    collectHolder.barcodeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final Intent intent = new Intent(context, CollectionBarcode.class);
                            intent.putExtra("collectionId", items.get(position).getCollectPointId());
                            intent.putExtra("eventId", items.get(position).getEventId());
                            intent.putExtra("collect_login_type", "collect_login_type_homepage");
                            context.startActivity(intent);
                        }
                    });
                }
                break;
            case 0:
                // Copied to a final local so the click handlers below can capture the header's
                // holder.
                final StatisticHolder holder = statisticHolder;
                // Each bind sets the title and icons to the view statisticType names, so a rebind
                // keeps the statistics the user switched to.
                if (statisticType.equals("attendee")) {
                    showStatisticTwo(holder);
                    setAttendeeIcons(holder);
                } else {
                    showStatisticOne(holder);
                    setIncomeIcons(holder);
                }
                // Missing totals show as "0" attendees and "0.0" for both incomes, replacing
                // values left from an earlier bind.
                final IncomeData incomeData = data.getIncomeDatas();
                if (incomeData != null && incomeData.getRespObject() != null) {
                    String newAttendees = incomeData.getRespObject().getNewAttendees() + "";
                    String rmbIncome = incomeData.getRespObject().getRmbIncome() + "";
                    String dollarIncome = incomeData.getRespObject().getDollarIncome() + "";
                    holder.newAttendeeText.setText(newAttendees);
                    holder.rmbIncomeText.setText(rmbIncome);
                    holder.dollarIncomeText.setText(dollarIncome);
                } else {
                    holder.newAttendeeText.setText("0");
                    holder.rmbIncomeText.setText("0.0");
                    holder.dollarIncomeText.setText("0.0");
                }
                // The title and the statistics area both toggle the chart. Each passes the field's
                // value at tap time, so a switch made in between is respected.
                holder.chartTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleChart(holder, position, statisticType);
                    }
                });

                holder.pandectView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleChart(holder, position, statisticType);
                    }
                });

                holder.incomeOrAttendeeText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is read from the toggle's current text. If it contains the
                        // daily-sales phrase, the adapter switches to "attendee"; otherwise it
                        // goes back to "income". The field is updated before the chart is rebound,
                        // even while the chart area is closed.
                        if (holder.incomeOrAttendeeText.getText().toString().contains("每日销售统计")) {
                            statisticType = "attendee";
                            setAttendeeIcons(holder);
                            showStatisticTwo(holder);
                            bindChart(holder, position, statisticType);
                        } else {
                            statisticType = "income";
                            showStatisticOne(holder);
                            setIncomeIcons(holder);
                            bindChart(holder, position, statisticType);
                        }
                    }
                });
                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Sets the header icons for the income view; it is paired with showStatisticOne.
     */
    private void setIncomeIcons(StatisticHolder holder) {
        holder.titleIcon.setImageResource(R.drawable.sellstatisticsview);
        holder.markIcon.setImageResource(R.drawable.mincomes);
    }

    /**
     * Sets the header texts for the income view; the toggle text set here is what the click
     * handler checks.
     */
    private void showStatisticOne(StatisticHolder holder) {
        holder.dayStatisticsText.setText(R.string.hint_statistic_one);
        holder.incomeOrAttendeeText.setText(R.string.hint_btn_statistic_one);
    }

    /**
     * Sets the header texts for the attendee view; it is paired with setAttendeeIcons.
     */
    private void showStatisticTwo(StatisticHolder holder) {
        holder.dayStatisticsText.setText(R.string.hint_statistic_two);
        holder.incomeOrAttendeeText.setText(R.string.hint_btn_statistic_two);
    }

    private void setAttendeeIcons(StatisticHolder holder) {
        holder.titleIcon.setImageResource(R.drawable.attendeestatistics);
        holder.markIcon.setImageResource(R.drawable.fillattendee);
    }

    /**
     * Exactly one of the two charts or the empty-data hint ends up visible. The income branch
     * needs sale-money data, and the attendee branch needs new-attendee data, each with a non-null
     * list. clearData runs before new points are fed, so points from an earlier bind do not build
     * up.
     */
    private void bindChart(StatisticHolder holder, int position, String statisticType) {
        if (statisticType.equals("income")) {
            if (items.get(position).getSaleMoney() != null) {
                holder.pandectChart.setVisibility(View.VISIBLE);
                holder.attendeeChart.setVisibility(View.GONE);
                holder.noStatisticHint.setVisibility(View.GONE);
                holder.pandectChart.setScrollAble(false);//是否滚动显示
                holder.pandectChart.setLineShowStyle(0);
                holder.pandectChart.setShaderAreaColors(Color.parseColor("#ff9a3b"), 0);
                holder.pandectChart.setSelectedMode(1);
                holder.pandectChart.clearData();
                //放数据
                String[] data = new String[items.get(position).getSaleMoney().getRespObject().size()];//维度
                float[] da = new float[items.get(position).getSaleMoney().getRespObject().size()];
                // Copies the entries in reverse: with 3 entries, index 2 goes to slot 0, index 1
                // to slot 1 and index 0 to slot 2. The chart therefore plots them in the opposite
                // order from the response.
                for (int i = items.get(position).getSaleMoney().getRespObject().size() - 1, size = 0; i >= 0; i--, size++) {
                    if (size < items.get(position).getSaleMoney().getRespObject().size()) {
                        data[size] = items.get(position).getSaleMoney().getRespObject().get(i).getOrderTime();
                        da[size] = (float) items.get(position).getSaleMoney().getRespObject().get(i).getRmbSaleMoney();
                    }
                }
                // An empty sale list hides both charts and shows the hint in their place.
                if (data.length > 0 && da.length > 0) {
                    List<com.jonas.jgraph.models.Jchart> list = new ArrayList<>();
                    for (int i = 0; i < data.length; i++) {
                        // One chart point is built per reversed entry, using its sale amount and
                        // order time.
                        com.jonas.jgraph.models.Jchart b = new com.jonas.jgraph.models.Jchart(0.0F, da[i], data[i], Color.parseColor("#ff9a3b"));
                        list.add(b);
                    }
                    // The point radius follows the chart's line width.
                    holder.pandectChart.setLinePointRadio((int) holder.pandectChart.getLineWidth());
                    holder.pandectChart.setNormalColor(Color.parseColor("#ff9a3b"));
                    holder.pandectChart.feedData(list);

                    // Requests a redraw of the income chart once the new points are in.
                    holder.pandectChart.postInvalidate();
                } else {
                    holder.pandectChart.setVisibility(View.GONE);
                    holder.attendeeChart.setVisibility(View.GONE);
                    holder.noStatisticHint.setVisibility(View.VISIBLE);
                }
            } else {
                holder.pandectChart.setVisibility(View.GONE);
                holder.attendeeChart.setVisibility(View.GONE);
                holder.noStatisticHint.setVisibility(View.VISIBLE);
            }
        } else {
            // The attendee chart is shown before its data is checked; the branches below swap in
            // the hint when the data is missing or empty.
            holder.pandectChart.setVisibility(View.GONE);
            holder.noStatisticHint.setVisibility(View.GONE);
            holder.attendeeChart.setVisibility(View.VISIBLE);
            holder.attendeeChart.setScrollAble(false);
            holder.attendeeChart.setLineShowStyle(0);
            holder.attendeeChart.setShaderAreaColors(Color.parseColor("#fe6900"), 0);
            holder.attendeeChart.setSelectedMode(1);
            holder.attendeeChart.clearData();
            //放数据
            if (items.get(position).getNewAttendeeDatas() != null) {
                holder.noStatisticHint.setVisibility(View.GONE);
                String[] da1 = new String[items.get(position).getNewAttendeeDatas().getRespObject().size()];//维度
                float[] da2 = new float[items.get(position).getNewAttendeeDatas().getRespObject().size()];
                // Reversed as in the income branch, so index size-1 goes to slot 0, with sign
                // dates as labels and attendee counts as values.
                for (int i = items.get(position).getNewAttendeeDatas().getRespObject().size() - 1, size = 0; i >= 0; i--, size++) {
                    if (size < items.get(position).getNewAttendeeDatas().getRespObject().size()) {
                        da1[size] = items.get(position).getNewAttendeeDatas().getRespObject().get(i).getSignDate();
                        da2[size] = items.get(position).getNewAttendeeDatas().getRespObject().get(i).getAttendeeCount();
                    }
                }
                if (da1.length > 0 && da2.length > 0) {
                    List<com.jonas.jgraph.models.Jchart> list = new ArrayList<>();
                    for (int i = 0; i < da1.length; i++) {
                        com.jonas.jgraph.models.Jchart b = new com.jonas.jgraph.models.Jchart(0.0F, da2[i], da1[i], Color.parseColor("#fe6900"));
                        list.add(b);
                    }
                    holder.attendeeChart.setLinePointRadio((int) holder.attendeeChart.getLineWidth());
                    holder.attendeeChart.setNormalColor(Color.parseColor("#fe6900"));
                    holder.attendeeChart.feedData(list);
                } else {
                    // An empty attendee list swaps the chart for the hint.
                    holder.attendeeChart.setVisibility(View.GONE);
                    holder.noStatisticHint.setVisibility(View.VISIBLE);
                }
            } else {
                holder.attendeeChart.setVisibility(View.GONE);
                holder.noStatisticHint.setVisibility(View.VISIBLE);
            }
        }
    }
}
