// The offline login package's script: talks to the app through the HJApp bridge (AccountJsBridge)
// and to the account service (api_sld from account_getEnvironment + ".passport.example").
var HJSDK = {
    seq: 0,
    callbacks: {},
    invoke: function (method, data, callback) {
        var id = 'cb' + (++HJSDK.seq);
        HJSDK.callbacks[id] = callback;
        HJApp[method](JSON.stringify(data || {}), id);
    },
    callbackFromNative: function (id, payload) {
        var callback = HJSDK.callbacks[id];
        delete HJSDK.callbacks[id];
        if (callback) {
            callback(JSON.parse(payload));
        }
    },
    fireEventFromNative: function (id, payload) {
    }
};

var account = {
    api: 'http://pass.passport.example',

    start: function (onEnvironment) {
        HJSDK.invoke('account_getEnvironment', {}, function (env) {
            if (env.status === 0) {
                account.api = env.data.api_sld + '.passport.example';
            }
            onEnvironment(env.data || {});
        });
    },

    post: function (path, params, done) {
        var form = [];
        for (var key in params) {
            form.push(encodeURIComponent(key) + '=' + encodeURIComponent(params[key]));
        }
        var xhr = new XMLHttpRequest();
        xhr.open('POST', account.api + path);
        xhr.withCredentials = true;
        xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
        xhr.onload = function () {
            done(JSON.parse(xhr.responseText));
        };
        xhr.onerror = function () {
            done({status: -1, message: '网络错误'});
        };
        xhr.send(form.join('&'));
    },

    show: function (message) {
        document.getElementById('message').textContent = message || '';
    },

    // The account service answered a login or register with a cookie: the app takes over.
    loggedIn: function (cookie, password, platform) {
        HJSDK.invoke('account_loginSuccess', {cookie: cookie, password: password, platform: platform}, function (result) {
            if (result.status === 0) {
                HJApp.navigator_closeWindow();
            } else {
                account.show(result.message);
            }
        });
    },

    social: function (platform) {
        HJSDK.invoke('account_getSocialInfo', {platform: platform}, function (result) {
            if (result.status !== 0) {
                account.show(result.message);
                return;
            }
            account.post('/account/social_login', result.data, function (answer) {
                if (answer.status === 0) {
                    account.loggedIn(answer.data.cookie, '', platform);
                } else {
                    account.show(answer.message);
                }
            });
        });
    }
};
