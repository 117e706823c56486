/* Part of the SDK support pages' stand-in (see SupportFunctions): a plain page that shows its name. */
package com.telmeno.core.support.functions;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SupportPageActivity extends Activity {
    public static final String TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText(getIntent().getStringExtra(TITLE));
        setContentView(page);
    }
}
