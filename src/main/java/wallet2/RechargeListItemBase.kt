package wallet2

import diff.DiffCallback

// areContentsTheSame and getChangePayload use the interface's default implementations
sealed class RechargeListItemBase : DiffCallback
