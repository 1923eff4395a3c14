/*
 * Supplies dialog rows for picking a person: one row per contact with a name and profile photo. An
 * "add person" row follows only when at least one contact exists. getItem, getItemViewType and
 * buildView all compare positions against getAddRowPosition. Rows are recycled through a holder
 * kept in each view's tag, so the add row clears any pending Glide load before drawing its icon.
 */
package app.person.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.registration.PersonModel
import de.hdodenhof.circleimageview.CircleImageView
import analytics.BugseeTracker
import app.ui.input.isActivityAlive

class SelectPersonAdapter(private val context: Context, private val contactList: List<PersonModel>) :
    BaseAdapter() {

    private val inflater = LayoutInflater.from(context)

    /**
     * With two contacts the count is 1 and the add row sits at index 2. An empty list yields -1,
     * which no position can equal.
     */
    private fun getAddRowPosition() = getIsContactsAvailableCount().let { count ->
        if (count > 0) contactList.size else -1
    }

    private fun getIsContactsAvailableCount(): Int {
        return if (contactList.isNotEmpty()) 1 else 0
    }

    override fun getCount(): Int {
        // One slot is added for the add row, so two contacts give three rows and no contacts give
        // zero.
        return contactList.size + getIsContactsAvailableCount()
    }

    override fun getItem(position: Int): Any {
        return if (position == getAddRowPosition()) {
            // The add row has no backing data, so a new placeholder object is returned.
            Any()
        } else {
            contactList[position]
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == getAddRowPosition()) {
            // Type 1 marks the add row, and person rows get the base adapter's type 0.
            1
        } else {
            super.getItemViewType(position)
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return buildView(position, convertView, parent)
    }

    private fun buildView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View = convertView ?: inflater.inflate(
            // same design implemented for Spinner Association
            R.layout.custom_alert_dialog_people_recycler_row, parent, false
        )
        (if (convertView == null) SelectPersonItemHolder(view).also { view.tag = it } else view.tag as SelectPersonItemHolder).apply {
            if (position == getAddRowPosition()) {
                photoView.apply {
                    contentDescription = null
                    if (this@SelectPersonAdapter.context.isActivityAlive())
                        // A recycled person row may still have a Glide request pending. Clearing
                        // it stops that photo from later replacing the plus icon.
                        Glide.with(this@SelectPersonAdapter.context).clear(this)
                    setImageDrawable(
                        ResourcesCompat.getDrawable(
                            context.resources,
                            R.drawable.ic_plus_new,
                            null
                        )
                    )
                }
                nameView.apply {
                    text = context.getString(R.string.add_person_text_string)
                    contentDescription = text
                }
            } else {
                contactList[position].apply {
                    // Null names become empty strings, so a contact with no names shows a single
                    // space.
                    nameView.bindName("${firstName ?: ""} ${lastName ?: ""}")
                    photoView.loadProfilePicture(imageUrl)
                }
                // Only person rows are passed to BugseeTracker.
                BugseeTracker.getInstance().logView(view)
            }
        }
        return view
    }

    private fun CircleImageView.loadProfilePicture(
        imageUrl: String?,
        imageId: Int = R.drawable.ic_profile_portal
    ) {
        contentDescription = null
        if (this@SelectPersonAdapter.context.isActivityAlive())
            // The same drawable serves as both placeholder and error image, so a failed load still
            // shows the default portrait.
            Glide.with(this@SelectPersonAdapter.context).load(imageUrl).placeholder(imageId).error(imageId).into(this)
    }

    private fun TextView.bindName(formattedPersonName: String) {
        text = formattedPersonName
        contentDescription = context.getString(
            R.string.personAsssociationAccessibility, text
        )
    }

    inner class SelectPersonItemHolder(itemView: View) {
        /**
         * Both lookups use !!, so a layout missing either id fails when the holder is built.
         */
        val nameView: TextView = itemView.findViewById(R.id.user_name)!!
        val photoView: CircleImageView = itemView.findViewById(R.id.user_photo)!!
    }

    companion object
}
