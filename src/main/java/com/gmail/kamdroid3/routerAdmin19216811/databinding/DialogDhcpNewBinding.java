/*
 * Keeps direct references to every required view of the DHCP dialog layout so callers can read and
 * fill them without repeated lookups. An instance comes from one of the inflate methods, which
 * build the layout and pass its root to bind, or from calling bind on a view tree that already
 * exists. bind looks up each child by resource id in a fixed order and throws at the first one it
 * cannot find, so a returned object always has all nineteen child references filled. Every field
 * is final and set once in the private constructor.
 */
package com.gmail.kamdroid3.routerAdmin19216811.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gmail.kamdroid3.routerAdmin19216811.R;

public final class DialogDhcpNewBinding implements ViewBinding {
  /**
   * The layout root is private and reached only through getRoot; bind casts the view it was given
   * to ScrollView, so this is that same object.
   */
  @NonNull
  private final ScrollView scrollRoot;

  /**
   * The public fields below are non-null once bind returns, and each holds the view found under
   * the resource id of matching name in bind, for example dhcpChildConstraint from
   * dhcp_child_constraint.
   */
  @NonNull
  public final FrameLayout adViewFrame;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final TextView defaultGatwayText;

  @NonNull
  public final TextView deviceIPText;

  @NonNull
  public final ConstraintLayout dhcpChildConstraint;

  @NonNull
  public final TextView dhcpDialogTitle;

  @NonNull
  public final TextView dhcpDns1Text;

  @NonNull
  public final TextView dhcpDns2Text;

  @NonNull
  public final TextView dhcpGatewayText;

  @NonNull
  public final TextView dhcpIpText;

  @NonNull
  public final TextView dhcpLeaseTimeText;

  @NonNull
  public final TextView dhcpServiceAddressText;

  @NonNull
  public final TextView dhcpSubnetMaskText;

  @NonNull
  public final TextView dns1Text;

  @NonNull
  public final TextView dns2Text;

  @NonNull
  public final TextView leaseTime;

  @NonNull
  public final TextView noWifiText;

  @NonNull
  public final TextView serverAddress;

  @NonNull
  public final TextView subNetMaskText;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private DialogDhcpNewBinding(@NonNull ScrollView scrollRoot, @NonNull FrameLayout adViewFrame,
      @NonNull ConstraintLayout dataLayout, @NonNull TextView defaultGatwayText,
      @NonNull TextView deviceIPText, @NonNull ConstraintLayout dhcpChildConstraint,
      @NonNull TextView dhcpDialogTitle, @NonNull TextView dhcpDns1Text,
      @NonNull TextView dhcpDns2Text, @NonNull TextView dhcpGatewayText,
      @NonNull TextView dhcpIpText, @NonNull TextView dhcpLeaseTimeText,
      @NonNull TextView dhcpServiceAddressText, @NonNull TextView dhcpSubnetMaskText,
      @NonNull TextView dns1Text, @NonNull TextView dns2Text, @NonNull TextView leaseTime,
      @NonNull TextView noWifiText, @NonNull TextView serverAddress,
      @NonNull TextView subNetMaskText) {
    this.scrollRoot = scrollRoot;
    this.adViewFrame = adViewFrame;
    this.dataLayout = dataLayout;
    this.defaultGatwayText = defaultGatwayText;
    this.deviceIPText = deviceIPText;
    this.dhcpChildConstraint = dhcpChildConstraint;
    this.dhcpDialogTitle = dhcpDialogTitle;
    this.dhcpDns1Text = dhcpDns1Text;
    this.dhcpDns2Text = dhcpDns2Text;
    this.dhcpGatewayText = dhcpGatewayText;
    this.dhcpIpText = dhcpIpText;
    this.dhcpLeaseTimeText = dhcpLeaseTimeText;
    this.dhcpServiceAddressText = dhcpServiceAddressText;
    this.dhcpSubnetMaskText = dhcpSubnetMaskText;
    this.dns1Text = dns1Text;
    this.dns2Text = dns2Text;
    this.leaseTime = leaseTime;
    this.noWifiText = noWifiText;
    this.serverAddress = serverAddress;
    this.subNetMaskText = subNetMaskText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, not a wrapper around it.
    return scrollRoot;
  }

  @NonNull
  public static DialogDhcpNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place getRoot() in a dialog or window itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDhcpNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent but leaves attaching to the check below; with a null parent the root gets no such
    // params.
    View root = inflater.inflate(R.layout.dialog_dhcp_new, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Even a freshly inflated root goes through bind, so a layout lacking one of the ids fails
    // here rather than leaving a field null.
    return bind(root);
  }

  @NonNull
  public static DialogDhcpNewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each step stores the id before looking it up, so when a check breaks out, id names exactly
    // the view that was not found; for example, if adViewFrame is present but dataLayout is not,
    // id equals R.id.dataLayout when control reaches the throw.
    missingId: {
      id = R.id.adViewFrame;
      FrameLayout adViewFrame = rootView.findViewById(id);
      if (adViewFrame == null) {
        break missingId;
      }

      id = R.id.dataLayout;
      ConstraintLayout dataLayout = rootView.findViewById(id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.defaultGatwayText;
      TextView defaultGatwayText = rootView.findViewById(id);
      if (defaultGatwayText == null) {
        break missingId;
      }

      id = R.id.deviceIPText;
      TextView deviceIPText = rootView.findViewById(id);
      if (deviceIPText == null) {
        break missingId;
      }

      id = R.id.dhcp_child_constraint;
      ConstraintLayout dhcpChildConstraint = rootView.findViewById(id);
      if (dhcpChildConstraint == null) {
        break missingId;
      }

      id = R.id.dhcpDialogTitle;
      TextView dhcpDialogTitle = rootView.findViewById(id);
      if (dhcpDialogTitle == null) {
        break missingId;
      }

      id = R.id.dhcp_dns_1_text;
      TextView dhcpDns1Text = rootView.findViewById(id);
      if (dhcpDns1Text == null) {
        break missingId;
      }

      id = R.id.dhcp_dns_2_text;
      TextView dhcpDns2Text = rootView.findViewById(id);
      if (dhcpDns2Text == null) {
        break missingId;
      }

      id = R.id.dhcp_gateway_text;
      TextView dhcpGatewayText = rootView.findViewById(id);
      if (dhcpGatewayText == null) {
        break missingId;
      }

      id = R.id.dhcp_ip_text;
      TextView dhcpIpText = rootView.findViewById(id);
      if (dhcpIpText == null) {
        break missingId;
      }

      id = R.id.dhcp_lease_time_text;
      TextView dhcpLeaseTimeText = rootView.findViewById(id);
      if (dhcpLeaseTimeText == null) {
        break missingId;
      }

      id = R.id.dhcp_service_address_text;
      TextView dhcpServiceAddressText = rootView.findViewById(id);
      if (dhcpServiceAddressText == null) {
        break missingId;
      }

      id = R.id.dhcp_subnet_mask_text;
      TextView dhcpSubnetMaskText = rootView.findViewById(id);
      if (dhcpSubnetMaskText == null) {
        break missingId;
      }

      id = R.id.dns1Text;
      TextView dns1Text = rootView.findViewById(id);
      if (dns1Text == null) {
        break missingId;
      }

      id = R.id.dns2Text;
      TextView dns2Text = rootView.findViewById(id);
      if (dns2Text == null) {
        break missingId;
      }

      id = R.id.leaseTime;
      TextView leaseTime = rootView.findViewById(id);
      if (leaseTime == null) {
        break missingId;
      }

      id = R.id.noWifiText;
      TextView noWifiText = rootView.findViewById(id);
      if (noWifiText == null) {
        break missingId;
      }

      id = R.id.serverAddress;
      TextView serverAddress = rootView.findViewById(id);
      if (serverAddress == null) {
        break missingId;
      }

      id = R.id.subNetMaskText;
      TextView subNetMaskText = rootView.findViewById(id);
      if (subNetMaskText == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast still throws a
      // ClassCastException if rootView is not a ScrollView.
      return new DialogDhcpNewBinding((ScrollView) rootView, adViewFrame, dataLayout,
          defaultGatwayText, deviceIPText, dhcpChildConstraint, dhcpDialogTitle, dhcpDns1Text,
          dhcpDns2Text, dhcpGatewayText, dhcpIpText, dhcpLeaseTimeText, dhcpServiceAddressText,
          dhcpSubnetMaskText, dns1Text, dns2Text, leaseTime, noWifiText, serverAddress,
          subNetMaskText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
