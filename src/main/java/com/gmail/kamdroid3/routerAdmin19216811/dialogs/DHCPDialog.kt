package com.gmail.kamdroid3.routerAdmin19216811.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.gmail.kamdroid3.routerAdmin19216811.ads.BannerLoader
import com.gmail.kamdroid3.routerAdmin19216811.databinding.DialogDhcpNewBinding
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.NetworkDataUtils

/** the Wi-Fi connection's DHCP data: DNS 1 and 2, gateway, IP, lease time, netmask and server */
class DHCPDialog : DialogFragment() {

    companion object {
        fun newInstance() = DHCPDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogDhcpNewBinding.inflate(inflater, container, false)
        val data = NetworkDataUtils.DHCPData(requireContext())
        if (data == null || !HelpMethods.isThereWifi(requireContext())) {
            binding.dataLayout.visibility = View.GONE
        } else {
            binding.noWifiText.visibility = View.GONE
            // in the order DHCPData gives them
            listOf(
                binding.dhcpDns1Text, binding.dhcpDns2Text, binding.dhcpGatewayText, binding.dhcpIpText,
                binding.dhcpLeaseTimeText, binding.dhcpSubnetMaskText, binding.dhcpServiceAddressText
            ).forEachIndexed { i, view -> view.text = data[i] }
        }
        BannerLoader(requireContext(), binding.adViewFrame).loadDHCPDialogBanner()
        return binding.root
    }
}
