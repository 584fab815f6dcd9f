/*
 * Drives the app's quote screens against the stub backend reached through Steps. It covers three
 * flows: a seller fills in and submits a quote on a purchase request; the quote form refuses
 * incomplete input one field at a time; and a buyer goes from the Me page through his requests to
 * a received quote, calls the seller and books an inspection. Each test seeds accounts, requests
 * and quotes by posting straight to the backend, then drives activities by clicks, following each
 * started intent with Steps.next. Results are checked in toasts, view texts and the backend State,
 * whose reads here are all made inside a block synchronized on that state object.
 */
package com.ralbevio.www;

import static com.ralbevio.www.Steps.account;
import static com.ralbevio.www.Steps.home;
import static com.ralbevio.www.Steps.id;
import static com.ralbevio.www.Steps.layout;
import static com.ralbevio.www.Steps.pickArea;
import static com.ralbevio.www.Steps.popup;
import static com.ralbevio.www.Steps.text;
import static com.ralbevio.www.Steps.token;
import static com.ralbevio.www.Steps.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralbevio.www.activity.CreateDaiKanClientActivity;
import com.ralbevio.www.activity.GotoQuoteActivity;
import com.ralbevio.www.activity.HomeActivity;
import com.ralbevio.www.activity.MyQiugouActivity;
import com.ralbevio.www.activity.MyQiugouDetailsActivity;
import com.ralbevio.www.activity.QiugouDetailsActivity;
import com.ralbevio.www.activity.QuoteNumBerActivity;
import com.ralbevio.www.activity.QuoteNumBerDetailsActivity;
import com.ralbevio.www.bean.QuoteDetailsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.State;

/** J15 quoting on a purchase request, J23 reviewing the quotes received. */
@RunWith(RobolectricTestRunner.class)
public class QuoteJobsTest {
    /**
     * Bytes written into the picked photo's file; the first test requires the backend upload to
     * hold exactly these bytes, so the app must send the file unchanged.
     */
    private static final byte[] PHOTO = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

    @Test
    public void sellerQuotesOnAPurchaseRequestWithAPhotoAndAnArea() throws Exception {
        Steps.backend();
        JsonObject buyer = account("13400000701");
        int sid = publishRequest(buyer, "红叶石楠");
        Steps.signIn("13400000702");

        Intent open = new Intent(RuntimeEnvironment.getApplication(), QiugouDetailsActivity.class);
        // The details screen reads the request id as a string extra named sid, hence the
        // empty-string concatenation.
        open.putExtra("sid", "" + sid);
        QiugouDetailsActivity details = Robolectric.buildActivity(QiugouDetailsActivity.class, open).setup().get();
        // Replies arrive asynchronously, so the test idles until the request's name is shown
        // before tapping the quote button.
        Steps.idleUntil(() -> text(details, R.id.tv_name).equals("红叶石楠"));
        details.findViewById(R.id.tv_goto_baojia).performClick();
        GotoQuoteActivity quote = Steps.next(details, GotoQuoteActivity.class);
        Steps.idleUntil(() -> text(quote, R.id.tv_phone).equals("13400000701"));
        assertEquals("用户0701", text(quote, R.id.tv_user_name));

        type(quote, R.id.et_price, "35");
        type(quote, R.id.et_address, "苗圃路8号");
        // After this tap the stored quote is expected to carry type "1", as asserted below.
        click(quote.findViewById(R.id.tv_get_off));
        // pickArea chooses by name; the stored quote must carry 440000, 440300 and 440305 for
        // these three names.
        pickArea(quote, R.id.tv_city, "广东省", "深圳市", "南山区");
        assertEquals("广东省深圳市南山区", text(quote, R.id.tv_city));
        pickPhoto(quote);

        click(quote.findViewById(R.id.tv_make_offers));
        // The screen finishing marks a successful reply; only then is the toast read and the
        // backend checked.
        Steps.idleUntil(quote::isFinishing);
        assertEquals("报价成功", Steps.toast());
        synchronized (Steps.backend().state) {
            // The quote is located by its request id, since the map keys are unknown to the test;
            // get() throws if no quote was stored.
            State.Quote q = Steps.backend().state.quotes.values().stream()
                    .filter(x -> x.sid == sid).findFirst().get();
            assertEquals("35", q.price);
            assertEquals("1", q.type);
            assertEquals(440000, q.province);
            assertEquals(440300, q.city);
            assertEquals(440305, q.county);
            assertEquals("苗圃路8号", q.address);
            assertEquals(1, q.imgs.size());
            // The quote's imgs entry is an upload key, and the bytes stored under it must equal
            // the file the test wrote.
            assertArrayEquals(PHOTO, Steps.backend().state.uploads.get(q.imgs.get(0)));
        }
    }

    @Test
    public void quoteFormStopsAtEachMissingField() throws Exception {
        Steps.backend();
        int sid = publishRequest(account("13400000711"), "桂花");
        Steps.signIn("13400000712");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GotoQuoteActivity.class);
        // Opened directly, the quote screen takes the request id under the extra goods_details.
        open.putExtra("goods_details", "" + sid);
        GotoQuoteActivity quote = Robolectric.buildActivity(GotoQuoteActivity.class, open).setup().get();
        Steps.idleUntil(() -> text(quote, R.id.tv_phone).equals("13400000711"));

        click(quote.findViewById(R.id.tv_make_offers));
        assertEquals("请将信息填写完整", Steps.toast());
        type(quote, R.id.et_price, "20");
        type(quote, R.id.et_address, "花园路1号");
        click(quote.findViewById(R.id.tv_make_offers));
        assertEquals("请选择供货地址", Steps.toast());
        pickArea(quote, R.id.tv_city, "浙江省", "杭州市", "西湖区");
        click(quote.findViewById(R.id.tv_make_offers));
        assertEquals("请至少上传1张照片", Steps.toast());
        synchronized (Steps.backend().state) {
            // No quote for this request exists, so none of the three rejected taps reached the
            // backend.
            assertTrue(Steps.backend().state.quotes.values().stream().noneMatch(x -> x.sid == sid));
        }
    }

    @Test
    public void buyerReviewsAQuoteCallsTheSellerAndBooksAnInspection() {
        Steps.backend();
        JsonObject buyer = account("13400000721");
        // Signed in as the buyer before publishing; the seller's quote is posted straight to the
        // backend, so the app only ever acts as the buyer.
        Steps.signIn(buyer);
        int sid = publishRequest(buyer, "香樟");
        JsonObject seller = account("13400000722");
        synchronized (Steps.backend().state) {
            // An upload is placed under the name the quote below lists in imgs, so its image
            // refers to existing bytes.
            Steps.backend().state.uploads.put("sapling_q0722.jpg", new byte[]{1, 2, 3});
        }
        // Type 0 is expected to show as 上车价 on the details screen, and these area codes as
        // 广东省广州市天河区.
        Steps.post("Saplings/addQuote", "uid", id(seller), "token", token(seller), "sid", "" + sid, "type", "0",
                "province", "440000", "city", "440100", "county", "440106", "address", "林场2号", "price", "88",
                "imgs", "sapling_q0722.jpg");

        HomeActivity home = home();
        click(home.findViewById(R.id.rb_self));
        click(home.findViewById(R.id.tv_btn_qiugou));
        MyQiugouActivity requests = Steps.next(home, MyQiugouActivity.class);
        RecyclerView active = requests.findViewById(R.id.recyclerView);
        // Only this buyer's single request is expected in the active list.
        Steps.idleUntil(() -> active.getAdapter().getItemCount() == 1);
        row(active, 0).performClick();
        MyQiugouDetailsActivity mine = Steps.next(requests, MyQiugouDetailsActivity.class);
        Steps.idleUntil(() -> text(mine, R.id.et_name).equals("香樟"));
        click(mine.findViewById(R.id.cl_quote));
        QuoteNumBerActivity quotes = Steps.next(mine, QuoteNumBerActivity.class);
        RecyclerView list = quotes.findViewById(R.id.recyclerView);
        Steps.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // The empty-state view must be hidden once a quote is listed.
        assertEquals(View.GONE, quotes.findViewById(R.id.lin_no_data).getVisibility());
        View row = row(list, 0);
        assertEquals("用户0722", text(row, R.id.tv_name));
        assertEquals("88", text(row, R.id.tv_price));
        row.performClick();

        QuoteNumBerDetailsActivity quote = Steps.next(quotes, QuoteNumBerDetailsActivity.class);
        Steps.idleUntil(() -> text(quote, R.id.tv_name).equals("用户0722"));
        assertEquals("13400000722", text(quote, R.id.tv_phone));
        assertEquals("上车价", text(quote, R.id.tv_shangche));
        assertEquals("88", text(quote, R.id.tv_price));
        // The address line combines the quote's area with no street part, while the booking screen
        // below shows the quote's own address 林场2号 rather than the request's site.
        assertEquals("广东省广州市天河区", text(quote, R.id.tv_dizhi));
        // One image row, from the single imgs entry posted above.
        assertEquals(1, ((RecyclerView) quote.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(quote.findViewById(R.id.img_phone));
        // The phone icon opens a popup showing the seller's number; confirming there starts an
        // ACTION_CALL intent to that number.
        View call = popup().getContentView();
        assertEquals("13400000722", text(call, R.id.tv_phone));
        click(call.findViewById(R.id.tv_callPhone));
        Intent dial = shadowOf(quote).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13400000722", dial.getDataString());

        // With both location providers off, booking sends the user to the location settings screen
        // instead of the booking form.
        LocationManager lm = (LocationManager) quote.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        click(quote.findViewById(R.id.tv_create_look));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(quote).getNextStartedActivity().getAction());

        // Enabling GPS alone is enough for the booking form to open.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(quote.findViewById(R.id.tv_create_look));
        CreateDaiKanClientActivity book = Steps.next(quote, CreateDaiKanClientActivity.class);
        // The quote travels to the booking screen as a serialized QuoteDetailsBean under
        // goods_details_s.
        QuoteDetailsBean goods = (QuoteDetailsBean) book.getIntent().getSerializableExtra("goods_details_s");
        assertEquals("用户0722", goods.getUname());
        assertEquals(seller.get("id").getAsInt(), goods.getUid());
        assertEquals("香樟", text(book, R.id.tv_name));
        assertEquals("林场2号", text(book, R.id.tv_address));
    }

    /** Publishes a purchase request as user u and returns its id. */
    private static int publishRequest(JsonObject u, String name) {
        // The request is posted with fixed quantity, price, area and class; since the test reads
        // no id from the reply, it finds the listing afterwards in state by owner id and name.
        // With duplicate names for one user, the first match iterated is returned; with none,
        // get() throws.
        Steps.post("Saplings/addSapling", "uid", id(u), "token", token(u),
                "type", "0", "name", name, "num", "100", "price", "30", "desc", "", "province", "440000",
                "city", "440100", "county", "440106", "site", "北路1号", "classid", "1");
        synchronized (Steps.backend().state) {
            return Steps.backend().state.listings.values().stream()
                    .filter(l -> l.uid == u.get("id").getAsInt() && l.name.equals(name)).findFirst().get().id;
        }
    }

    /** Taps the add tile, picks "from album", and answers with a gallery pick of a file made here. */
    private static void pickPhoto(GotoQuoteActivity quote) throws Exception {
        // Position 0 of the photo grid is the add tile; its image opens a popup whose tv_photo
        // choice starts a gallery pick for result.
        RecyclerView grid = quote.findViewById(R.id.recyclerView);
        click(row(grid, 0).findViewById(R.id.img_allurl));
        click(popup().getContentView().findViewById(R.id.tv_photo));
        Intent pick = shadowOf(quote).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // The picture the user picks: one in the media store (Robolectric's fake one) with its file.
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "tree.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Inserting into the media store yields a content Uri, and querying it back gives the DATA
        // path that the test then fills.
        Uri picked = quote.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        String path;
        try (Cursor c = quote.getContentResolver().query(picked, null, null, null, null)) {
            c.moveToFirst();
            path = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        // The media store only records the path, so the directories and file are created here to
        // give the Uri real bytes behind it.
        new File(path).getParentFile().mkdirs();
        Files.write(Paths.get(path), PHOTO);
        // Delivers the pick result as the gallery would; the grid then grows from the add tile
        // alone to two items once the upload succeeds.
        shadowOf(quote).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Steps.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("上传成功", Steps.toast());
    }

    /** The row at position, after a layout pass. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition only finds holders that have been laid out, so a layout
        // pass comes first; a position still unbound gives null and this line throws.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        // performClick returns true only when a listener ran, so the assert fails on a view that
        // does not handle clicks itself; draining the main looper then lets posted work finish
        // before the next assertion.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
