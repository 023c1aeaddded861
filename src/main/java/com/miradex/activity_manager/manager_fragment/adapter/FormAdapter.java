/*
 * Shows one attendee's details: a header row with the first letter of the name, the full name and
 * the ticket title, followed by one row per form field that shows the stored answer as text, or as
 * an image for avatar fields. The constructor looks up the attendee and the ticket in the local
 * database and parses the attendee's form values once. getView then reads these fields on every
 * bind. Positions are shifted by one, so position n above 0 shows forms.get(n - 1).
 */
package com.miradex.activity_manager.manager_fragment.adapter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miradex.R;
import com.miradex.database.Attendee;
import com.miradex.database.AttendeeColumns;
import com.miradex.database.EventTicketProperties;
import com.miradex.database.Ticket;
import com.miradex.activity_manager.manager_fragment.data.FormData;
import com.miradex.util.StorageNetUtils;
import com.miradex.view.CircleTextView;
import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FormAdapter extends BaseAdapter {

    private List<FormData> forms;

    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds the form answers keyed by form field id as a string; field id 12, for example, is read
     * under the key "12".
     */
    private JSONObject formValues;


    private int eventId = -1;
    private int attendeeId = -1;
    private int ticketId = -1;
    private String refCode = "";

    private Attendee attendee;
    private Ticket ticket;


    public FormAdapter(List<FormData> form,
                       Context context,
                       int eventId,
                       int attendeeId,
                       int ticketId,
                       String refCode) {
        this.forms = form;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.eventId = eventId;
        this.attendeeId = attendeeId;
        this.ticketId = ticketId;
        this.refCode = refCode;

        // An attendeeId of 0 switches the lookup to the ref code. refCode goes to LIKE as it is,
        // so any % or _ in it acts as a wildcard.
        if (attendeeId != 0) {
            attendee = new Select().from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.attendeeId.eq(this.attendeeId))
                    .querySingle();
        } else {
            attendee = new Select().from(Attendee.class)
                    .where(AttendeeColumns.eventId.eq(eventId))
                    .and(AttendeeColumns.refCode.like(refCode))
                    .querySingle();
        }


        // Looks up the ticket by event and ticket id. If none is stored, ticket stays null and the
        // header is left unfilled.
        ticket = new Select().from(Ticket.class)
                .where(EventTicketProperties.eventIds.eq(eventId))
                .and(AttendeeColumns.ticketId.eq(this.ticketId))
                .querySingle();

       // With no stored attendee formValues stays null, and the rows show no attendee data. On a
       // JSON error, formValues stays null and binding a field row will fail.
       try {
           if (attendee != null) {
               formValues = new JSONObject(attendee.formValuesJson);
           }
       } catch (JSONException e) {
           e.printStackTrace();
       }

    }



    @Override
    public int getCount() {
        // One header row plus one row per form field, so an empty form list still yields the
        // header row.
        return forms.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Shifted by one as in getView: row 0, the header, shows the attendee.
        return position == 0 ? attendee : forms.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses the header layout. Every later position uses the field layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types make ListView recycle header and field views separately, so a
        // convertView's tag holds the holder that matches its type.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {

        // Only the holder that matches this position's view type is set; the other stays null.
        NameHolder nameHolder = null;
        FieldHolder fieldHolder = null;
        int itemViewType = getItemViewType(position);

        if (convertView == null) {
            switch (itemViewType) {
                case 0:
                    nameHolder = new NameHolder();
                    convertView = inflater.inflate(R.layout.attend_people_datail_type1, parent, false);
                    nameHolder.letterView = convertView.findViewById(R.id.tv_detail_letter);
                    nameHolder.nameView = convertView.findViewById(R.id.tv_detail_name);
                    nameHolder.ticketView = convertView.findViewById(R.id.tv_detail_ticket);
                    convertView.setTag(nameHolder);
                    AutoUtils.auto(convertView);
                    break;
                case 1:
                    fieldHolder = new FieldHolder();
                    convertView = inflater.inflate(R.layout.attend_people_datail_type2, parent, false);
                    fieldHolder.labelView = convertView.findViewById(R.id.tv_form);
                    fieldHolder.contentView = convertView.findViewById(R.id.tv_detail_content);
                    fieldHolder.avatarView = convertView.findViewById(R.id.attendee_avatars);
                    convertView.setTag(fieldHolder);
                    AutoUtils.auto(convertView);
                    break;
            }
        } else {
            switch (itemViewType) {
                case 0:
                    nameHolder = (NameHolder) convertView.getTag();
                    break;
                case 1:
                    fieldHolder = (FieldHolder) convertView.getTag();
                    break;
            }
        }

        switch (itemViewType) {
            case 0:

                // The header is filled only when both the name and the ticket title are present
                // (and stored). The first character of the name goes in the circle.
                if (attendee != null && attendee.name != null && ticket != null && ticket.ticketName != null) {
                    // For a name such as "Ana", the circle shows "A".
                    nameHolder.letterView.setText(attendee.name.substring(0,1));
                    nameHolder.nameView.setText(attendee.name);
                    nameHolder.ticketView.setText(ticket.ticketName);
                }

                break;
            case 1:

                // With no attendee, a field row is not filled, so it keeps what it showed when
                // inflated or last bound.
                if (position >= 1 && attendee != null) {

                    // A field with no stored answer makes getString throw. The exception is
                    // caught, and value stays "", so the row shows an empty answer.
                    String value = "";
                    try {
                        value = formValues.getString(forms.get(position - 1).getFormFieldId() + "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Avatar fields swap the text view for the image view. Every other field type
                    // does the reverse in the else branch.
                    if (forms.get(position - 1).getFieldTypeName().equals("attendee_avatar") ) {

                        fieldHolder.contentView.setVisibility(View.GONE);
                        fieldHolder.avatarView.setVisibility(View.VISIBLE);

                        // The stored value is appended as a path to a fixed image host.
                        String url = "https://img.acme.example" + value;

                        // An empty avatar value clears whatever a recycled view last loaded.
                        Glide.clear(fieldHolder.avatarView);
                        if (!TextUtils.isEmpty(value)) {


                            // Online, the image loads from the URL into the row. Offline, it comes
                            // from a local file instead.
                            if (StorageNetUtils.isNetworkConnected(context)) {
                                Glide.with(parent.getContext())
                                        .load(url)
                                        .centerCrop()
                                        .into(fieldHolder.avatarView);
                            } else {

                                // offline: load the cached copy from external storage
                                String imagePath;
                                // A value containing luban_disk_cache is already a full local
                                // path. Otherwise slashes become underscores to form a flat file
                                // name in the cache folder; "/a/b.jpg", for example, becomes
                                // "_a_b.jpg".
                                if (value.contains("luban_disk_cache")) {
                                    imagePath = value;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/acmeCacheImage/" + value.replace("/", "_");
                                }
                                File file = new File(imagePath);
                                Glide.with(context)
                                        .load(file)
                                        .centerCrop()
                                        .into(fieldHolder.avatarView);

                            }



                        }
                    } else {

                        // Non-avatar answers are shown as plain text, and the image view is hidden
                        // so a recycled avatar row shows no old picture.
                        fieldHolder.avatarView.setVisibility(View.GONE);
                        fieldHolder.contentView.setVisibility(View.VISIBLE);
                        fieldHolder.contentView.setText(value);
                    }

                    // The field's label is set for avatar and text rows alike.
                    fieldHolder.labelView.setText(forms.get(position - 1).getFormName());
                }
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * View references for the header row, stored as the tag of views of type 0.
     */
    class NameHolder {
        CircleTextView letterView;
        TextView nameView;
        TextView ticketView;
    }

    /**
     * View references for a field row, stored as the tag of views of type 1.
     */
    class FieldHolder {
        TextView labelView;
        TextView contentView;
        ImageView avatarView;
    }

}
