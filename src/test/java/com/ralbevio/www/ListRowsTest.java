/*
 * Robolectric checks that list rows reused for another item show only the new item. Each adapter
 * is filled from a JSON list that Gson parses into its bean type. row creates one view holder and
 * binds it to one position after another, as a scrolling list rebinds a recycled row. The
 * assertions then read the last bound item's text, visibility or colour. The JSON uses single
 * quotes and bare names, which Gson's default lenient parsing accepts.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbevio.www.adapter.AddServiceRvAdapter;
import com.ralbevio.www.adapter.AlikeRecommendRvAdapter;
import com.ralbevio.www.adapter.MyCollectChushouRvAdatper;
import com.ralbevio.www.adapter.MyCollectQiugouRvAdapter;
import com.ralbevio.www.adapter.MyQiugouRvAdapter;
import com.ralbevio.www.adapter.MyWatchQiugouRvAdapter;
import com.ralbevio.www.adapter.OrderChildRvAdapter;
import com.ralbevio.www.adapter.ProfessionDetailsRvAdapter;
import com.ralbevio.www.adapter.ProfessionOrderChildRvAdapter;
import com.ralbevio.www.adapter.QiugouRvAdapter;
import com.ralbevio.www.adapter.TopicRvAdapter;
import com.ralbevio.www.bean.AddOrdersBean;
import com.ralbevio.www.bean.BussBean;
import com.ralbevio.www.bean.MyQiuGouListBean;
import com.ralbevio.www.bean.OrderBean;
import com.ralbevio.www.bean.ProfessionDetailsBean;
import com.ralbevio.www.bean.RecTopicBean;
import com.ralbevio.www.bean.ShangpinDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** List rows that the list reuses for another item show that item alone. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    /**
     * A plain activity serves as context for the adapters and for the parent the rows inflate
     * into. JUnit builds a new one for each test.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /** An item with a description and quotes, then one with neither. */
    private static final String FULL_THEN_EMPTY = "[{name:'甲',desc:'旧描述',alt:'旧描述',content:'旧描述',grade:'4',quote:3,status:%1$d},"
            + "{name:'乙',desc:'',alt:'',content:'',grade:'5',quote:0,status:%1$d}]";

    @Test
    public void aReusedRowShowsOnlyTheItemNowBoundToIt() {
        MyCollectChushouRvAdatper collectedSales = new MyCollectChushouRvAdatper(screen);
        collectedSales.initData(items(BussBean.class, String.format(FULL_THEN_EMPTY, 1)));
        // Positions 0 then 1 on a row of view type 0: the second item's empty description must
        // replace the first item's text.
        assertEquals("", text(row(collectedSales, 0, 0, 1), R.id.tv_desc));

        MyQiugouRvAdapter myRequests = new MyQiugouRvAdapter(screen, "1");
        myRequests.initData(items(MyQiuGouListBean.class, String.format(FULL_THEN_EMPTY, 1)));
        View mine = row(myRequests, 0, 0, 1);
        assertEquals("", text(mine, R.id.tv_desc));
        // A quote of 0 must read "0个报价", not keep the first item's count of 3.
        assertEquals("0个报价", text(mine, R.id.tv_quote));

        MyWatchQiugouRvAdapter watched = new MyWatchQiugouRvAdapter(screen);
        watched.initData(items(BussBean.class, String.format(FULL_THEN_EMPTY, 1)));
        View seen = row(watched, 0, 0, 1);
        assertEquals("", text(seen, R.id.tv_desc));
        assertEquals("0个报价", text(seen, R.id.tv_baojianum));

        QiugouRvAdapter requests = new QiugouRvAdapter(screen);
        requests.initData(items(BussBean.class, String.format(FULL_THEN_EMPTY, 1)));
        View request = row(requests, 0, 0, 1);
        assertEquals("", text(request, R.id.tv_desc));
        assertEquals("0个报价", text(request, R.id.tv_baojianum));

        for (int status = 0; status <= 1; status++) { // delisted rows, then active ones
            MyCollectQiugouRvAdapter collected = new MyCollectQiugouRvAdapter(screen);
            collected.initData(items(BussBean.class, String.format(FULL_THEN_EMPTY, status)));
            // The view type is taken from position 0 because it can vary with the status. Both
            // items share a status, so one row fits both.
            View kept = row(collected, collected.getItemViewType(0), 0, 1);
            assertEquals("", text(kept, R.id.tv_desc));
            assertEquals("0个报价", text(kept, R.id.tv_baojianum));
        }

        ProfessionDetailsRvAdapter comments = new ProfessionDetailsRvAdapter(screen);
        comments.initData(items(ProfessionDetailsBean.CommentsBean.DataBean.class, String.format(FULL_THEN_EMPTY, 1)));
        assertEquals("", text(row(comments, 0, 0, 1), R.id.tv_desc));

        TopicRvAdapter topics = new TopicRvAdapter(screen);
        topics.initData(items(RecTopicBean.class, String.format(FULL_THEN_EMPTY, 1)));
        assertEquals("", text(row(topics, 0, 0, 1), R.id.tv_desc));

        AlikeRecommendRvAdapter alike = new AlikeRecommendRvAdapter(screen);
        alike.initData(items(ShangpinDetailsBean.SlistBean.class, String.format(FULL_THEN_EMPTY, 1)));
        assertEquals("", text(row(alike, 0, 0, 1), R.id.tv_desc));

        // Only an own unpaid order (status 0, type 1) can be removed; then one of each other status.
        String orderList = "[{status:0,type:1},{status:1,type:1},{status:2,type:1},{status:3,type:1},{status:4,type:1}]";
        OrderChildRvAdapter orders = new OrderChildRvAdapter(screen);
        orders.initData(items(OrderBean.class, orderList));
        ProfessionOrderChildRvAdapter taken = new ProfessionOrderChildRvAdapter(screen);
        taken.initData(items(OrderBean.class, orderList));
        for (int i = 1; i <= 4; i++) {
            // Each row is bound to item 0, which can be removed, then to item i, so tv_remove must
            // be hidden again for every other status.
            assertEquals("status " + i, View.GONE, row(orders, 0, 0, i).findViewById(R.id.tv_remove).getVisibility());
            assertEquals("status " + i, View.GONE, row(taken, 0, 0, i).findViewById(R.id.tv_remove).getVisibility());
        }

        // A service added to an order someone else placed (type 2): unpaid, then paid.
        AddServiceRvAdapter services = new AddServiceRvAdapter(screen);
        // The type is set before binding, since the rows read it when bound.
        services.setType(2);
        services.initData(items(AddOrdersBean.class, "[{amount:'10',status:0},{amount:'20',allPrice:'22',status:1}]"));
        // Bound to the unpaid item, then to the paid one with allPrice: the ll block must end up
        // visible.
        assertEquals(View.VISIBLE, row(services, 0, 0, 1).findViewById(R.id.ll).getVisibility());
        // Bound in the reverse order, the unpaid item's tv_type must end up in text_red_c12828.
        assertEquals(ContextCompat.getColor(screen, R.color.text_red_c12828),
                ((TextView) row(services, 0, 1, 0).findViewById(R.id.tv_type)).getCurrentTextColor());
    }

    /** One row the adapter makes for viewType, bound to the positions in turn as a scrolling list rebinds it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private View row(RecyclerView.Adapter adapter, int viewType, int... positions) {
        // The FrameLayout only serves as the parent for inflation; the row is never attached to
        // it.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(screen), viewType);
        for (int position : positions) {
            // Each bind overwrites what the previous one set, which is what the tests check.
            adapter.onBindViewHolder(holder, position);
        }
        return holder.itemView;
    }

    private static <T> List<T> items(Class<T> type, String json) {
        // TypeToken.getParameterized builds List<type> at runtime, because a class literal cannot
        // carry the element type Gson needs.
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }
}
