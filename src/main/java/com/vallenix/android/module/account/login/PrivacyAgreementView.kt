/*
 * Builds a login privacy row in code: a checkbox image followed by text whose two links open the
 * user agreement and the privacy policy. Colors, text size, checkbox drawable and checkbox size
 * come from XML attributes with fallbacks. Agreement is held only as the checkbox's selected
 * state, which each tap flips and which isPrivacyAgreed and setPrivacyAgreed read and write.
 */
package com.vallenix.android.module.account.login

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.vallenix.android.module.account.R
import unnamed.AgreementHelper
import unnamed.DimensionUtils

/**
 * 隐私协议View
 */
class PrivacyAgreementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val checkBox: ImageView
    /**
     * Both callbacks are read once in init when the spans are built; assigning a new listener
     * afterwards does not change the links already on the text.
     */
    var privacyClickCallback: View.OnClickListener? = OnClickListener {
        AgreementHelper.openPrivacy(it.context)
    }
    var agreementClickCallback: View.OnClickListener? = OnClickListener {
        AgreementHelper.openAgreement(it.context)
    }
    val agreementText: TextView

    init {
        // Clipping is off so the checkbox, whose negative margins reach past this layout, still
        // draws in full.
        orientation = HORIZONTAL
        clipChildren = false
        clipToPadding = false
        val array = context.obtainStyledAttributes(attrs, R.styleable.PrivacyAgreementView)
        val normalTextColor = array.getColor(
            R.styleable.PrivacyAgreementView_normalTextColor,
            ResourcesCompat.getColor(context.resources, R.color.fb_gray, null)
        )
        val privacyTextColor = array.getColor(
            R.styleable.PrivacyAgreementView_privacyTextColor,
            ResourcesCompat.getColor(context.resources, R.color.account_blue, null)
        )
        val privacyTextSize = array.getDimensionPixelSize(
            R.styleable.PrivacyAgreementView_privacyTextSize,
            SizeUtils.sp2px(12f)
        )
        val checkboxDrawableSize = array.getDimensionPixelSize(
            R.styleable.PrivacyAgreementView_checkboxSize,
            DimensionUtils.dpToPxFloat(20f)
        )
        val checkboxDrawable =
            array.getDrawable(R.styleable.PrivacyAgreementView_checkboxDrawable)
                ?: ResourcesCompat.getDrawable(context.resources, R.drawable.account_privacy_checkbox, null)
        // All attributes are read before the array is recycled.
        array.recycle()

        // Gives the checkbox a touch area of at least 50dp, centers the drawable with equal
        // padding, and uses negative margins of the same amount so the row is laid out as if it
        // held only the drawable. E.g. at 3 px per dp with the 20dp default: size 150, drawable
        // 60, margin 45, so the view takes 150 − 2×45 = 60 px; odd differences lose a pixel to
        // integer division.
        val checkboxSize = DimensionUtils.dpToPxFloat(50f).coerceAtLeast(checkboxDrawableSize)
        val checkBoxMargin = (checkboxSize - checkboxDrawableSize) / 2

        checkBox = ImageView(context)
        checkBox.setImageDrawable(checkboxDrawable)
        // Starts unchecked.
        checkBox.isSelected = false
        checkBox.setPadding(
            checkBoxMargin,
            checkBoxMargin,
            checkBoxMargin,
            checkBoxMargin
        )
        checkBox.setOnClickListener {
            onCheckBoxClick(checkBox)
        }
        addView(checkBox, LinearLayout.LayoutParams(checkboxSize, checkboxSize).also {
            it.leftMargin = -checkBoxMargin
            it.topMargin = -checkBoxMargin
            it.rightMargin = -checkBoxMargin
            it.bottomMargin = -checkBoxMargin
        })

        agreementText = TextView(context)
        // Transparent so tapping a link leaves no colored background.
        agreementText.highlightColor =
            this@PrivacyAgreementView.context.resources.getColor(android.R.color.transparent)
        agreementText.setTextSize(privacyTextSize.toFloat())
        agreementText.gravity = Gravity.CENTER
        agreementText.includeFontPadding = false
        // Parts in order: prefix, user-agreement link, separator, privacy link, suffix; each gets
        // the size and its color, links taking the privacy color and the callbacks above.
        agreementText.text = SpanUtils.with(agreementText)
            .append(context.getString(R.string.account_login_privacy_link_prefix))
            .setFontSize(privacyTextSize)
            .setForegroundColor(normalTextColor)
            .append(context.getString(R.string.account_login_privacy_link_user_agreement))
            .setFontSize(privacyTextSize)
            .setClickSpan(privacyTextColor, false, agreementClickCallback)
            .append("、")
            .setFontSize(privacyTextSize)
            .setForegroundColor(normalTextColor)
            .append(context.getString(R.string.account_login_privacy_link_user_privacy))
            .setFontSize(privacyTextSize)
            .setForegroundColor(privacyTextColor)
            .setClickSpan(privacyTextColor, false, privacyClickCallback)
            .append(context.getString(R.string.account_login_privacy_link_suffix))
            .setFontSize(privacyTextSize)
            .setForegroundColor(normalTextColor)
            .create()

        addView(agreementText, LinearLayout.LayoutParams(-2, -2).also {
            it.gravity = Gravity.CENTER_VERTICAL
            it.leftMargin = DimensionUtils.dpToPxFloat(3f)
        })
    }

    fun isPrivacyAgreed(): Boolean {
        return checkBox.isSelected
    }

    fun setPrivacyAgreed(agree: Boolean) {
        checkBox.isSelected = agree
    }

    companion object {
        @JvmStatic
        private fun onCheckBoxClick(view: ImageView) {
            // Flips the selected state; nothing else is notified of the change.
            view.isSelected = !view.isSelected
        }
    }
}
