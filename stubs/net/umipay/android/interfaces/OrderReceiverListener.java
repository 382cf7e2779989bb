// Stand-in for the pay SDK's order receiver: it gets the new orders and returns those to deliver.
package net.umipay.android.interfaces;

import java.util.List;

public interface OrderReceiverListener {
	List onReceiveOrders(List orderList);
}
