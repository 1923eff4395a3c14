/*
 * Turns a list of person records into spinner rows showing a full name and a round profile photo.
 * The collapsed view reuses convertView and keeps a PersonItemHolder in its tag. The drop-down
 * inflates a fresh row on each call and draws the final position as an "add person" row. Both
 * paths load photos through loadProfilePicture, which starts Glide only while the hosting activity
 * is alive.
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
import com.ixvirio.mysmart911.util.networking_management.response.PersonResponse
import de.hdodenhof.circleimageview.CircleImageView
import analytics.BugseeTracker
import app.ui.input.isActivityAlive

class PersonAssociationSpinnerAdapter(private val context: Context, private val contactList: List<PersonResponse>) : BaseAdapter() {

    private val inflater = LayoutInflater.from(context)
    /**
     * This is the index of the last entry. With three people it is 2, so drop-down position 2
     * shows the add row instead of that person. An empty list gives -1, which no position matches.
     */
    private val addViewType = contactList.size - 1

    override fun getCount(): Int = contactList.size

    override fun getItem(position: Int): Any? {
        return contactList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row already carries its holder in the tag, so only freshly inflated rows
        // create and store one. The tag cast assumes every convertView came from this method.
        val view: View = convertView ?: inflater.inflate(R.layout.custom_alert_dialog_people_recycler_row, parent, false)
        (if (convertView == null) PersonItemHolder(view).also { view.tag = it} else view.tag as PersonItemHolder).apply {
            BugseeTracker.getInstance().logView(view)
            val person = contactList[position]
            val nameFormat = "%s %s"

            nameView.text = String.format(
                nameFormat, person.firstName.orEmpty(), person.lastName.orEmpty())

            // The accessibility label is built from the already formatted name. A person with both
            // names null gets a single space as the name.
            nameView.contentDescription = nameView.context.getString(
                R.string.personAsssociationAccessibility,
                nameView.text)

            loadProfilePicture(photoView, person.imageUrl)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Drop-down rows never take convertView, so the add row and the person rows never share a
        // recycled view.
        val view = inflater.inflate(R.layout.custom_alert_dialog_people_recycler_row, parent, false)
        BugseeTracker.getInstance().logView(view)
        with(view) {
            if (position == addViewType)
                AddPersonHolder(this).apply {
                    with(photoView) {
                        // The plus icon is decorative, so it is hidden from accessibility and the
                        // text label describes the row.
                        contentDescription = null
                        setImageDrawable(
                            ResourcesCompat.getDrawable(
                                context.resources,
                                R.drawable.ic_plus_new,
                                null
                            )
                        )
                    }

                    with (nameView) {
                        text = context.getString(R.string.add_person_text_string)
                        contentDescription = text
                    }
                }
            else
                PersonItemHolder(this).apply {
                    val person = contactList[position]
                    nameView.bindName(String.format("%s %s", person.firstName.orEmpty(), person.lastName.orEmpty()))
                    loadProfilePicture(photoView, person.imageUrl)
                }
        }
        return view
    }

    private fun loadProfilePicture(photoView: CircleImageView, imageUrl: String?, imageId: Int = R.drawable.ic_profile_portal) {
        photoView.contentDescription = null
        // When the activity is not alive, the photo keeps whatever image it already had and only
        // loses its description.
        if (context.isActivityAlive())
            Glide.with(context).load(imageUrl).placeholder(imageId).error(imageId).into(photoView)
    }

    private fun TextView.bindName(formattedPersonName: String) {
        text = formattedPersonName
        contentDescription = context.getString(
            R.string.personAsssociationAccessibility, text)
    }

    override fun getItemViewType(position: Int): Int {
        // The add type is returned only for a position equal to the list size. Every other
        // position gets the base adapter's type.
        return if (position == contactList.size) addViewType else super.getItemViewType(position)
    }

    /**
     * Both lookups use !!, so a layout missing either id fails when the holder is built.
     */
    inner class AddPersonHolder (view: View?) {
        val nameView: TextView = view!!.findViewById(R.id.user_name)!!
        val photoView: CircleImageView = view!!.findViewById(R.id.user_photo)!!
    }

    inner class PersonItemHolder(view: View?) {
        val nameView: TextView = view!!.findViewById(R.id.user_name)!!
        val photoView: CircleImageView = view!!.findViewById(R.id.user_photo)!!
    }
}
