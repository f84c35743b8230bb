/*
 * Runs SocialApiCoroutineMapper.getDocumentUrl for one document id as a suspend function taking
 * only the continuation. The context and id are fixed at construction. invoke clones them through
 * create and runs the clone's invokeSuspend, which returns a DocumentUrlResponse or the suspension
 * marker.
 */
package br.com.welrelia.module.social.api.v1;

import android.content.Context;
import br.com.welrelia.module.social.api.model.DocumentUrlResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

final class SocialApiCoroutineExecutionGetDocumentUrlLambda extends SuspendLambda implements Function1<Continuation<? super DocumentUrlResponse>, Object> {
   int label;
   /**
    * Held directly, so the context is fixed when the lambda is built.
    */
   final Context $this_getDocumentUrl;
   final long $documentId;

   public final Object invokeSuspend(Object $result) {
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object value;
      // label 0: first run; label 1: resumed after the mapper call suspended
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure($result);
         SocialApiCoroutineMapper mapper = new SocialApiCoroutineMapper();
         Context context = this.$this_getDocumentUrl;
         long documentId = this.$documentId;
         // Set before the call, so an early resumption enters case 1 instead of asking again.
         this.label = 1;
         value = mapper.getDocumentUrl(context, documentId, this);
         if (value == suspended) {
            return suspended;
         }
         break;
      case 1:
         // A failed result from the mapper is rethrown here; otherwise it is returned as is.
         ResultKt.throwOnFailure($result);
         value = $result;
         break;
      default:
         throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
      }

      return value;
   }

   public final Continuation<Unit> create(Continuation<?> completion) {
      return (Continuation)(new SocialApiCoroutineExecutionGetDocumentUrlLambda(this.$this_getDocumentUrl, this.$documentId, completion));
   }

   public final Object invoke(Continuation<? super DocumentUrlResponse> completion) {
      return ((SocialApiCoroutineExecutionGetDocumentUrlLambda)(Object)this.create(completion)).invokeSuspend(Unit.INSTANCE);
   }

   SocialApiCoroutineExecutionGetDocumentUrlLambda(Context context, long documentId, Continuation completion) {
      // Arity 1: the one parameter is the completion continuation.
      super(1, completion);
      this.$this_getDocumentUrl = context;
      this.$documentId = documentId;
   }
}
