package com.lanlatix.frame.util

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

/**
 * Phone numbers as the login screens handle them. region is the two-letter country ("US"); a
 * number is what the user typed, with or without punctuation. The full form sent to the server is
 * E.164 ("+12025550123"); national and international forms are for display.
 */
object PhoneFormatUtil {

    private val util: PhoneNumberUtil get() = PhoneNumberUtil.getInstance()

    private fun parse(phone: String, region: String): Phonenumber.PhoneNumber? = try {
        util.parse(phone, region.uppercase())
    } catch (e: NumberParseException) {
        null
    }

    fun isValidPhone(phone: String, region: String): Boolean = parse(phone, region)?.let { util.isValidNumber(it) } ?: false

    fun isValidNumber(phone: String, region: String): Boolean = isValidPhone(phone, region)

    /** The number in national form ("(202) 555-0123"), null when it cannot be read. */
    fun formatPhone(phone: String, region: String): String? =
        parse(phone, region)?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) }

    fun formatNumber(phone: String, region: String): String? = formatPhone(phone, region)

    /** The number with its country code for the user to confirm ("+1 202-555-0123"). */
    fun formatDisplayPhone(phone: String, region: String): String? =
        parse(phone, region)?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL) }

    /** The national digits alone ("2025550123"); digits of the text when it cannot be read. */
    fun normalizePhone(phone: String, region: String): String =
        parse(phone, region)?.let { util.getNationalSignificantNumber(it) } ?: phone.filter { it.isDigit() }

    fun normalizeNumber(phone: String, region: String): String = normalizePhone(phone, region)

    /** E.164 form; a number that cannot be read gets the region's dialling code before its digits. */
    fun getFullPhone(phone: String, region: String): String =
        parse(phone, region)?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) }
            ?: "+" + util.getCountryCodeForRegion(region.uppercase()) + phone.filter { it.isDigit() }

    fun buildFullPhone(phone: String, region: String): String = getFullPhone(phone, region)

    fun toFullPhone(phone: String, region: String): String = getFullPhone(phone, region)

    fun toFullNumber(phone: String, region: String): String = getFullPhone(phone, region)

    fun format(phone: String, region: String): String = getFullPhone(phone, region)

    /** The SIM's own number, when the phone-number permission is granted and the SIM tells it. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getDevicePhoneNumber(): String? = try {
        (AppUtil.getContext().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number
    } catch (e: SecurityException) {
        null
    }
}
