/*
 * Builds SpannableStrings that recolour, and optionally resize, the last occurrence of a substring
 * in a text for a TextView. The public overloads find the substring and pass its start and end
 * indices to the matching private overload, which applies the spans. Both layers return an empty
 * SpannableString for an empty source. The public ones also return the text unstyled when the
 * substring is empty or absent.
 */
package teacher.xmblx.com.startedu.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * textView 内容工具帮助类
 */
public class TextUtil
{
    /**
     * 设置颜色
     * 
     * @param context
     *            上下文
     * @param source
     *            需设置的内容
     * @param subStart
     *            开始位置
     * @param subEnd
     *            结束位置
     * @param color
     *            指定要修改的颜色
     * @return SpannableString 返回设置后的内容
     */
    private static SpannableString setText(Context context, String source,
            int subStart, int subEnd, int color)
    {
        if (MyUtils.isEmptyString(source))
            return new SpannableString("");
        SpannableString spannableString = new SpannableString(source);
        // color is a resource id resolved through the context's resources, and subStart and subEnd
        // must lie within source; SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
        // inserted at either edge.
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(color)),
                subStart, subEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A relative size of 1.0 leaves the text size unchanged.
        spannableString.setSpan(new RelativeSizeSpan(1.0f), subStart, subEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    
    /**
     * 设置文字局部颜色和大小
     * 
     * @return 返回类型 SpannableString
     */
    private static SpannableString setText(Context context, String source,
            int subStart, int subEnd, int color, float size)
    {
        if (MyUtils.isEmptyString(source))
            return new SpannableString("");
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(
                new ForegroundColorSpan(context.getResources().getColor(color)),
                subStart, subEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size is cut to an int before conversion, so 14.7 is treated as 14; AbsoluteSizeSpan
        // then takes the converted value as pixels.
        int textSize = DisplayUtil.dip2px(context, (int) size);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), subStart, subEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    
    /**
     * 设置文字局部颜色
     * 
     * @param context
     *            上下文
     * @param source
     *            需设置的内容
     * @param subString
     *            指定要修改的字符
     * @param color
     *            指定要修改的颜色
     * @return SpannableString 返回设置后的内容
     */
    public static SpannableString setText(Context context, String source,
            String subString, int color)
    {
        if (MyUtils.isEmptyString(source))
            return new SpannableString("");
        // An empty or missing substring is not an error: the whole text comes back without spans.
        if (MyUtils.isEmptyString(subString) || (!source.contains(subString)))
            return new SpannableString(source);
        SpannableString spannableString;
        // For "abcab" and "ab", lastIndexOf gives 3 and the span covers 3..5, so only the last
        // occurrence is coloured.
        int subStart = source.lastIndexOf(subString);
        int subEnd = subStart + subString.length();
        spannableString = setText(context, source, subStart, subEnd, color);
        return spannableString;
    }
    
    /**
     * 设置文字局部颜色和大小
     * 
     * @return 返回类型 SpannableString
     */
    public static SpannableString setText(Context context, String source,
            String subString, int color, float size)
    {
        if (MyUtils.isEmptyString(source))
            return new SpannableString("");
        if (MyUtils.isEmptyString(subString) || (!source.contains(subString)))
            return new SpannableString(source);
        SpannableString spannableString;
        int subStart = source.lastIndexOf(subString);
        int subEnd = subStart + subString.length();
        // Same index rules as the colour-only overload; the float size goes through unchanged and
        // is converted only by the private overload via DisplayUtil.dip2px.
        spannableString = setText(context, source, subStart, subEnd, color,
                size);
        return spannableString;
    }
}
