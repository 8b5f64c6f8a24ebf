/*
 * Parcelable.Creator for MessageBar.Message. It rebuilds a message through Message's Parcel
 * constructor and allocates Message arrays, and the raw interface methods delegate to typed
 * helpers that return Message types.
 */
package com.bradeno.tradeowner.common.view;

import android.os.Parcel;
import android.os.Parcelable;

final class MessageCreator
	implements Parcelable.Creator
{

	MessageCreator()
	{
		super();
	}

	@Override
	public Object[] newArray(int i)
	{
		return createMessageArray(i);
	}

	public MessageBar.Message[] createMessageArray(int i)
	{
		return new MessageBar.Message[i];
	}

	@Override
	public Object createFromParcel(Parcel parcel)
	{
		return createMessage(parcel);
	}

	public MessageBar.Message createMessage(Parcel parcel)
	{
		return new MessageBar.Message(parcel);
	}
}
