package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.common.game.StringDecoder;

public class ClipboardUtil {
    public static String getText(Context context) {

long _lx=System.currentTimeMillis();
ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));

        if (clipboardManager == null) {

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569533l){System.out.println(_lxDelay+"ms)");}
return null;
}
ClipData clip = clipboardManager.getPrimaryClip();

        String text = null;
        if (clip != null && clip.getItemCount() > 0)

{
            ClipData.Item item = clip.getItemAt(0);

            if (item != null)

{
                // items holding only a URI or an intent have no text
                CharSequence itemText = item.getText();
                if (itemText != null) {
                    text = itemText.toString();
                }
            }

        }

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569533l){System.out.println(_lxDelay+"ms)");}
return text;
}

    public static void setText(Context context, String str) {

long _lx=System.currentTimeMillis();
ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecoder.decode(""));

        ClipData clipData = ClipData.newPlainText(StringDecoder.decode(""), str);

        if (clipboardManager != null)

{
            clipboardManager.setPrimaryClip(clipData);
        }

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899569533l){System.out.println(_lxDelay+"ms)");}
}
}
