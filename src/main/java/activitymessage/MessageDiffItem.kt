package activitymessage

import diff.DiffCallback

// Diff 比较基类
abstract class MessageDiffItem : DiffCallback
