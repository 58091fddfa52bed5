/*
 * Records gateway ids through DataClassIDS under the "gateways_ids" name, as GatewaySaver does for
 * each saved url.
 */
package com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.dataClassesSavingUtils.DataClassIDS

class GatewaysIDS : DataClassIDS {

    /**
     * @param context : the calling context.
     */
    constructor(context: Context?) : super(context, "gateways_ids")

}
