/*
 * Drives the evaluation screen under Robolectric the way a user reaches it. evaluate() logs in,
 * opens the orders list, taps btn1 on the row of order XS20240003 and takes the EvaluateActivity
 * it starts. The score-level query is overridden with LEVELS beforehand, so the rating labels come
 * from that answer. ClickUtils keeps its last-click time in a static field and ignores a tap
 * within a second of the previous one, so that time is reset before each submit tap.
 */
package com.ixletia.zzzdzb.ui.order.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.dzb.OrderDzbActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class EvaluateActivityTest extends AppTestCase {

    /** The score levels of app/data/query.do for fPCode SD21. */
    private static final String LEVELS = "{\"success\":true,\"msg\":\"成功\",\"data\":[{\"fID\":\"SC-1\",\"fValue\":\"非常差\"},"
            + "{\"fID\":\"SC-2\",\"fValue\":\"差\"},{\"fID\":\"SC-3\",\"fValue\":\"一般\"},{\"fID\":\"SC-4\",\"fValue\":\"满意\"},"
            + "{\"fID\":\"SC-5\",\"fValue\":\"非常满意\"}]}";

    /**
     * Climbs from the text to the direct child of its RecyclerView. A view outside any
     * RecyclerView makes the climb end in an exception instead of a return.
     */
    private static View row(View text) {
        View view = text;
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** 立即评价 on a received order in the orders screen. */
    private static EvaluateActivity evaluate() {
        StubServer.override("/APPDWERP/app/data/query.do", LEVELS);
        login("13800000041");
        OrderDzbActivity.start(launch().get(), 0);
        OrderDzbActivity orders = started(OrderDzbActivity.class);
        row(waitForText(orders, "订单号：XS20240003")).findViewById(R.id.btn1).performClick();
        EvaluateActivity evaluate = started(EvaluateActivity.class);
        com.ixletia.zzzdzb.ui.order.OrderPayActivityTest.resetDoubleClickGuard();
        return evaluate;
    }

    private static void rate(EvaluateActivity evaluate, float overall, float service, float delivery) {
        ((RatingBar) evaluate.findViewById(R.id.ratingBar)).setRating(overall);
        ((RatingBar) evaluate.findViewById(R.id.service_rank)).setRating(service);
        ((RatingBar) evaluate.findViewById(R.id.deliver_rank)).setRating(delivery);
    }

    @Test
    public void writeAnEvaluationWithAPhotoAndViewIt() {
        EvaluateActivity evaluate = evaluate();
        // The waits expect a bar set to n to show the n-th level of LEVELS: 5 gives 非常满意 and 3
        // gives 一般.
        rate(evaluate, 5, 4, 3);
        waitForText(evaluate, "非常满意");
        waitForText(evaluate, "一般");
        ((EditText) evaluate.findViewById(R.id.evaluate_content)).setText("瓷砖质量很好");

        RecyclerView photos = evaluate.findViewById(R.id.rv_list);
        photos.getChildAt(0).performClick();
        waitForText(evaluate, "从相册选择").performClick();
        // The upload finishes asynchronously, and the list is expected to count two items once it
        // lands.
        waitUntil("photo uploaded", () -> photos.getAdapter().getItemCount() == 2);

        evaluate.findViewById(R.id.add_evaluate).performClick();
        // Submitting waits on the server, so the start is polled for before started() takes it.
        EvaluateSuccessActivity success = waitForStart(EvaluateSuccessActivity.class);
        waitForText(success, "评价成功");
        waitForText(success, "查看评价").performClick();
        EvaluateShowActivity show = started(EvaluateShowActivity.class);
        // Expects the stored evaluation as the stub server returns it, not only the typed content.
        waitForText(show, "瓷砖质量很好，送货及时");
        waitForText(show, "满意");
    }

    @Test
    public void everyScoreIsNeededAndARefusalIsShown() {
        EvaluateActivity evaluate = evaluate();
        // With no rating set, the check fails before any request, so the toast is read at once
        // without waiting.
        evaluate.findViewById(R.id.add_evaluate).performClick();
        assertEquals("请为商品质量评分", ShadowToast.getTextOfLatestToast());

        StubServer.override("/APPDWERP/wx/zzz/saleOrder/addEvaluate.do", "{\"success\":false,\"msg\":\"订单已评价\"}");
        rate(evaluate, 2, 2, 2);
        // The first submit tap came less than a second ago, so without this reset the second tap
        // would be ignored.
        com.ixletia.zzzdzb.ui.order.OrderPayActivityTest.resetDoubleClickGuard();
        evaluate.findViewById(R.id.add_evaluate).performClick();
        waitUntil("refusal", () -> "订单已评价".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(evaluate.isFinishing());
    }

    private static <T extends android.app.Activity> T waitForStart(Class<T> type) {
        // peekNextStartedActivity leaves the intent queued, so started() can still take it
        // afterwards.
        waitUntil(type.getSimpleName() + " started", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return started(type);
    }
}
