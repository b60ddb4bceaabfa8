/*
 * Builds DialogPlusBuilder instances preset for several dialog layouts: centered, padded by 10 on
 * each side, not cancelable, and holding the inflated view in a SimpleDialogViewHolder. Callers
 * may change the builder further before creating the dialog. createActionDialog goes one step
 * further, wiring ConfirmCancelListener and ForwardingDismissListener and returning the created
 * controller. Separately, an instance built from a byte array works as a bit reader: readBits
 * consumes bits most significant first, and byteOffset and bitOffset carry the cursor from one
 * call to the next.
 */
package app.core;

import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torleren.unifi.R;
import com.torleren.unifi.view.holder.SimpleDialogViewHolder;

public final class DialogFactory {

	/**
	 * Index of the byte that the next read starts in.
	 */
	public int byteOffset;

	/**
	 * Bits of bytes[byteOffset] already consumed, from 0 to 7; 0 means the next read starts on a
	 * byte boundary.
	 */
	public int bitOffset;

	public byte[] bytes;

	/**
	 * Leaves bytes null, so readBits needs an instance built with the byte-array constructor.
	 */
	public DialogFactory() {
	}

	public interface ChoiceCallback {
		void onChoice(int num);
	}
	
	public interface OkCallback {
		void onOk(DialogController controller);
	}
	
	public interface OkCancelCallback {
		void onCancel(DialogController controller);
		void onOk(DialogController controller);
	}
	
	/**
	 * Shared base for createActionDialog: simple_dialog_view showing the given text on the
	 * rounded-corner background, centered and not cancelable.
	 */
	private static DialogPlusBuilder createSimpleDialog(FragmentActivity context,
			final String text) {
		View dialogView = LayoutInflater.from(context)
				.inflate(R.layout.simple_dialog_view, null);
		SimpleDialogViewHolder vh = new SimpleDialogViewHolder(dialogView);
		vh.mContent.setText(text);
		DialogPlusBuilder builder = new DialogPlusBuilder(context);
		builder.paddings[0] = 10;
		builder.paddings[1] = 10;
		builder.paddings[2] = 10;
		builder.paddings[3] = 10;
		builder.backgroundColor = R.drawable.shape_corner;
		builder.gravity = Gravity.CENTER;
		builder.layoutParams.gravity = Gravity.CENTER;
		builder.holder = vh;
		builder.cancelable = false;
		return builder;
	}

	public static DialogPlusBuilder createPaymentFailureDialog(BaseFragmentActivity context) {
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_pay_failure, null);
        SimpleDialogViewHolder vh = new SimpleDialogViewHolder(dialogView);
        DialogPlusBuilder builder = new DialogPlusBuilder(context);
        builder.paddings[0] = 10;
        builder.paddings[1] = 10;
        builder.paddings[2] = 10;
        builder.paddings[3] = 10;
        builder.backgroundColor = R.drawable.shape_corner;
        builder.gravity = Gravity.CENTER;
        builder.layoutParams.gravity = Gravity.CENTER;
        builder.holder = vh;
        // The builder returned by setDefaultMargins replaces the local one, so the settings that
        // follow go onto it.
        builder = builder.setDefaultMargins();
        builder.cancelable = false;
        return builder;
    }

	public static DialogPlusBuilder createSuccessDialog(BaseFragmentActivity context,
			final String text, final int res) {
		View dialogView = LayoutInflater.from(context)
				.inflate(res, null);
		SimpleDialogViewHolder vh = new SimpleDialogViewHolder(dialogView);
		vh.mContent.setText(text);
		DialogPlusBuilder builder = new DialogPlusBuilder(context);
		builder.paddings[0] = 10;
		builder.paddings[1] = 10;
		builder.paddings[2] = 10;
		builder.paddings[3] = 10;
		builder.gravity = Gravity.CENTER;
		builder.layoutParams.gravity = Gravity.CENTER;
		builder = builder.setDefaultMargins();
		builder.backgroundColor = R.drawable.bg_pay_success_dialog;
		builder.holder = vh;
		builder.inAnimation = R.anim.fade_in_center;
		builder.outAnimation = R.anim.fade_out_center;
		builder.cancelable = false;
		return builder;
	}

	public static DialogPlusBuilder createCompletePaymentDialog(BaseFragmentActivity context,
			final String text, final String okText, boolean hideCancelView) {
		View dialogView = LayoutInflater.from(context)
				.inflate(R.layout.dialog_complete_payment, null);
		SimpleDialogViewHolder vh = new SimpleDialogViewHolder(dialogView);
		vh.mContent.setText(text);
		((TextView) vh.mOk).setText(okText);
		// hideCancelView removes both the cancel button and its divider line, leaving OK as the
		// only action.
		if (hideCancelView) {
			vh.mCancel.setVisibility(View.GONE);
			vh.viewLine.setVisibility(View.GONE);
		}
		DialogPlusBuilder builder = new DialogPlusBuilder(context);
		builder.paddings[0] = 10;
		builder.paddings[1] = 10;
		builder.paddings[2] = 10;
		builder.paddings[3] = 10;
		builder.gravity = Gravity.CENTER;
		builder.layoutParams.gravity = Gravity.CENTER;
		builder = builder.setDefaultMargins();
		builder.backgroundColor = R.drawable.bg_pay_success_dialog;
		builder.holder = vh;
		builder.inAnimation = R.anim.fade_in_center;
		builder.outAnimation = R.anim.fade_out_center;
		builder.cancelable = false;
		return builder;
	}

	public static DialogPlusBuilder createCardExpiredDialog(BaseFragmentActivity context,
			final String text, final int res) {
		View dialogView = LayoutInflater.from(context)
				.inflate(res, null);
		SimpleDialogViewHolder vh = new SimpleDialogViewHolder(dialogView);
		vh.mContent.setText(text);
		DialogPlusBuilder builder = new DialogPlusBuilder(context);
		builder.paddings[0] = 10;
		builder.paddings[1] = 10;
		builder.paddings[2] = 10;
		builder.paddings[3] = 10;
		builder.gravity = Gravity.CENTER;
		builder.layoutParams.gravity = Gravity.CENTER;
		// Width is fixed at 270 dp, passed through AppUtils.dpToPx for the layout params.
		builder.layoutParams.width = AppUtils.dpToPx(context, 270f);
		builder.backgroundColor = R.drawable.bg_card_expired_dialog;
		builder.holder = vh;
		builder.inAnimation = R.anim.fade_in_center;
		builder.outAnimation = R.anim.fade_out_center;
		builder.cancelable = false;
		return builder;
	}

	public static DialogController createActionDialog(FragmentActivity context,
			final String content, final OkCallback okCallback, final DismissListener l) {
		final DialogPlusBuilder builder = createSimpleDialog(context, content);
		// OK hands the controller to okCallback without dismissing, cancel dismisses, and each
		// dismissal is forwarded to l.
		builder.clickListener = new ConfirmCancelListener(okCallback);
		builder.dismissListener = new ForwardingDismissListener(l);
		return builder.create();
	}

	public DialogFactory(final byte[] bytes) {
		this.bytes = bytes;
	}

	// Reads the next numBits bits (1..32) as an int, most significant bit first
	public final int readBits(int numBits) {
		// Rejects counts outside 1 to 32 or above the bits left, which is (bytes.length -
		// byteOffset) * 8 - bitOffset; for example, 2 bytes at byteOffset 1 and bitOffset 3 leave
		// 5.
		if (numBits <= 0 || numBits > 32 || numBits > (bytes.length - byteOffset) * 8 - bitOffset) {
			throw new IllegalArgumentException(String.valueOf(numBits));
		}
		int result = 0;
		// Finishes the partly read byte first. Example: byte 0b10110110 with bitOffset 2 and
		// numBits 3 gives bitsLeft 6, toRead 3, bitsToSkip 3 and mask 0b00111000, so the result is
		// 0b110 = 6 and bitOffset becomes 5.
		if (bitOffset > 0) {
			final int bitsLeft = 8 - bitOffset;
			final int toRead = numBits < bitsLeft ? numBits : bitsLeft;
			final int bitsToSkip = bitsLeft - toRead;
			final int mask = (0xFF >> (8 - toRead)) << bitsToSkip;
			result = (bytes[byteOffset] & mask) >> bitsToSkip;
			numBits -= toRead;
			bitOffset += toRead;
			// Consuming the rest of the byte moves the cursor to the start of the next byte.
			if (bitOffset == 8) {
				bitOffset = 0;
				byteOffset++;
			}
		}
		if (numBits > 0) {
			while (numBits >= 8) {
				// Masking with 0xFF stops the signed byte from sign-extending into the higher
				// bits. When 32 bits are read, the first bit lands in the sign bit, so the result
				// can be negative.
				result = (result << 8) | (bytes[byteOffset] & 0xFF);
				byteOffset++;
				numBits -= 8;
			}
			if (numBits > 0) {
				// bitOffset is 0 here: bits remain only if the first branch used up its whole
				// byte, so this takes the top numBits bits of a fresh byte, and += acts as a plain
				// assignment.
				final int bitsToSkip = 8 - numBits;
				final int mask = (0xFF >> bitsToSkip) << bitsToSkip;
				result = (result << numBits) | ((bytes[byteOffset] & mask) >> bitsToSkip);
				bitOffset += numBits;
			}
		}
		return result;
	}

}
