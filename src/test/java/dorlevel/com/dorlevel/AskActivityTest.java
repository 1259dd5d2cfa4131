/*
 * Checks the request screen: its custom action bar title, and that the send button opens a chooser
 * instead of starting a mail app directly. The chooser wraps the ACTION_SENDTO intent in
 * EXTRA_INTENT, so the test unwraps it to check the address, subject and body.
 */
package dorlevel.com.dorlevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AskActivityTest {

    @Test
    public void buttonOpensAChooserForTheRequestMail() {
        AskActivity activity = Robolectric.setupActivity(AskActivity.class);
        TextView title = activity.getSupportActionBar().getCustomView().findViewById(R.id.mytext);
        assertEquals("طلب كرتون", title.getText().toString());

        activity.findViewById(R.id.AskSendEmail).performClick();

        // Robolectric only records started intents, so no chooser appears and its wrapped intent
        // can be read back.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "requests@media-host.example", null), mail.getData());
        assertEquals("طلب كرتون جديد", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("الرجاء كتابة أسماء الكرتون في الرسالة", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
