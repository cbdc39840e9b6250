/*
 * Static helpers that join strings, fill StringBuilders, or build messages and errors from an
 * object's text. None of them keeps state. Several write into a StringBuilder the caller passes in
 * and return its whole contents.
 */
package app.text.helper;

import com.bumptech.glide.util.Util;
import com.google.firebase.firestore.core.UserData;

import android.net.Uri;
import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import h.x.AppUtils;

import org.xmlpull.v1.XmlPullParser;

public class StringHelper {

    public static int hashCodePlus(int a, int b, int c, int d) {
        // Adds b, c and d to Glide's hash of a. The int sum wraps on overflow.
        return Util.hashCode(a) + b + c + d;
    }

    public static int lengthPlus(String s, int val) {
        // String.valueOf turns null into "null", so lengthPlus(null, 3) returns 4 + 3 = 7.
        return String.valueOf(s).length() + val;
    }

    /**
     * Appends the object's class name and the suffix to sb, which keeps that text. The error is
     * returned, not thrown, so the caller must throw it. A null obj fails on getClass().
     */
    public static RuntimeException buildException(Object obj, StringBuilder sb, String suffix, UserData.ParseContext c) {
        sb.append(obj.getClass().getName())
          .append(suffix);
        return c.createError(sb.toString());
    }

    public static String concatWithCapacity(int capacity, String a, String b, String c) {
        // capacity only sizes the builder. A null argument is appended as "null".
        return new StringBuilder(capacity)
                .append(a)
                .append(b)
                .append(c)
                .toString();
    }

    public static String appendRecyclerInfo(RecyclerView rv, StringBuilder sb) {
        // RecyclerView's exceptionLabel() text, which is package-private there.
        sb.append(" ").append(rv).append(", adapter:").append(rv.getAdapter()).append(", layout:").append(rv.getLayoutManager()).append(", context:").append(rv.getContext());
        return sb.toString();
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }


    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        // Uses the fragment's toString, and "null" when fragment is null.
        return prefix + fragment + suffix;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns everything in sb, including any text it held before this call, not only first and
     * second.
     */
    public static String appendTwo(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String s) {
        // Puts the parser's own position description before s.
        builder.append(parser.getPositionDescription());
        builder.append(s);
        return builder.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder newBuilderWith(String first, String second) {
        return new StringBuilder()
                .append(first)
                .append(second);
    }

    public static void checkCondition(int capacity, String s, int value, boolean condition) {
        // capacity is the builder's initial capacity, not text, so it never appears in the message.
        // The message is built even when condition holds.
        String message = new StringBuilder(capacity)
                .append(s)
                .append(value)
                .toString();
        AppUtils.check(condition, message);
    }

    public static void putPair(String first, String second, SparseArray array, int index) {
        // SparseArray.put replaces any pair already stored at index.
        array.put(index, new Pair<>(first, second));
    }

    public static String concatInt(String str, int num) {
        // Plain concatenation, so concatInt("page ", 3) gives "page 3".
        return str + num;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }
}
