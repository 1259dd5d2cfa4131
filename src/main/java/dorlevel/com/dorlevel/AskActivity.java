/*
 * Shows a request screen with a custom action bar title, all texts using the bundled stc.otf font;
 * its button opens a chooser for an email with a fixed recipient, subject and body.
 */
package dorlevel.com.dorlevel;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AskActivity extends AppCompatActivity {
    TextView title;
    TextView text1;
    TextView text2;
    TextView email;
    Button askButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.nav_ttile);
        RelativeLayout v = (RelativeLayout) getSupportActionBar().getCustomView();
        TextView textView = (TextView) v.findViewById(R.id.mytext);
        // The font is loaded from assets once and shared by the title and every view below.
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "stc.otf");
        textView.setText("طلب كرتون");
        textView.setTypeface(custom_font);
        title=(TextView)findViewById(R.id.textView2);
        text1=(TextView)findViewById(R.id.text1);
        text2=(TextView)findViewById(R.id.textView4);
        email=(TextView)findViewById(R.id.textView5);
        askButton=(Button)findViewById(R.id.AskSendEmail);

        askButton.setTypeface(custom_font);
        title.setTypeface(custom_font);
        text1.setTypeface(custom_font);
        text2.setTypeface(custom_font);
        email.setTypeface(custom_font);

        askButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto Uri limits matching apps to ones that handle mail,
                // and createChooser shows the picker even when a default app is set.
                Intent Email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","requests@media-host.example", null));
                Email.putExtra(Intent.EXTRA_SUBJECT, "طلب كرتون جديد");
                Email.putExtra(Intent.EXTRA_TEXT, "الرجاء كتابة أسماء الكرتون في الرسالة");
                startActivity(Intent.createChooser(Email, "أرسال رسالة طلب كرتون"));
            }
        });

    }
}
