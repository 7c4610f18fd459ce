/*
 * Drives the gift screen from launch: the native-ad box must show its loading-error line, the mail
 * row must send an e-mail to the address from the strings, four rows must each open their own
 * link, and back must start the home screen and finish this one.
 */
package com.oblatra.smartboost.coolerapp.fastsupercleaner;

import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.assertOpensLinks;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.follow;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nativeAdText;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.nextStarted;
import static com.oblatra.smartboost.coolerapp.fastsupercleaner.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @Before
    public void setUp() {
        TestSupport.resetUtils();
    }

    @Test
    public void giftRowsSendTheirIntentsAndBackReturnsHome() {
        GiftActivity gift = start(GiftActivity.class, null);
        assertEquals("Error while loading Native Ad", nativeAdText(gift));

        gift.findViewById(R.id.textView10).performClick();
        // nextStarted takes this intent off the started-activity queue, so each later check sees
        // only what the next click starts.
        Intent mail = nextStarted(gift);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(gift.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Paired by index with links below, so game_cardsLay1 must open game_url2 and
        // game_cardsLay3 must open game_url1.
        int[] cards = {R.id.textView9, R.id.game_cardsLay, R.id.game_cardsLay1, R.id.game_cardsLay3};
        int[] links = {R.string.app_url, R.string.game_url, R.string.game_url2, R.string.game_url1};
        assertOpensLinks(gift, cards, links);
        gift.findViewById(R.id.backlay).performClick();
        follow(gift, MainActivity.class);
        assertTrue(gift.isFinishing());
    }
}
