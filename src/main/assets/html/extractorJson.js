/* Read on one line (its lines are joined): no line comments. With typeJSON 'SEND_FORM' it sends the form's fields, as [{"key": name, "value": value}], to JSInterface.processHTML. */
(function () {
    var fields = [];
    var elements = document.querySelectorAll('input[name], select[name], textarea[name]');
    for (var i = 0; i < elements.length; i++) {
        var element = elements[i];
        var type = (element.type || '').toLowerCase();
        if (element.disabled || type === 'button' || type === 'submit' || type === 'reset' || type === 'file') {
            continue;
        }
        if ((type === 'checkbox' || type === 'radio') && !element.checked) {
            continue;
        }
        fields.push({ key: element.name, value: element.value });
    }
    if (typeof typeJSON !== 'undefined' && typeJSON === 'SEND_FORM') {
        JSInterface.processHTML(JSON.stringify(fields));
    }
})();
