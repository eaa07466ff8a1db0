/*
 * Lists the countries of CountryList in a plain RecyclerView built in code and returns the chosen
 * calling code to the caller. Each entry's name is used as a region code to get a display name in
 * the default locale, and the list is sorted by that name. A tap on a row goes through
 * onCountryPicked, which sets the result and finishes the activity.
 */
package com.sylabex.ofo.business.login.country

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.country.CountryInfo
import app.country.DividerDecoration
import country.CountryList
import java.util.Locale

/**
 * The country picker of phone login: every region that phone numbers can belong to, by name with
 * its calling code. A tap returns the code under the extra "data" with RESULT_OK.
 */
class CountrySelectActivity : Hilt_CountrySelectActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sort uses the localized name, so the order follows the device language, not the
        // order of CountryList.
        val countries = CountryList.countries
            .map { CountryInfo(Locale("", it.name).displayCountry, it.dialCode) }
            .sortedBy { it.name }
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.addItemDecoration(DividerDecoration(this))
        list.adapter = CountryAdapter(countries)
        setContentView(list)
    }

    /**
     * Only the calling code is returned, not the country name; the caller reads it from the data
     * extra.
     */
    fun onCountryPicked(country: CountryInfo) {
        val intent = Intent()
        intent.putExtra("data", country.code)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class CountryAdapter(private val countries: List<CountryInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount() = countries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context)
            // 16 dp of padding on every side, converted to pixels with the screen density.
            val padding = (16 * parent.resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            text.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val country = countries[position]
            val text = holder.itemView as TextView
            // Each row reads the name, two spaces, then a plus sign and the code.
            text.text = "${country.name}  +${country.code}"
            text.setOnClickListener { onCountryPicked(country) }
        }
    }
}
